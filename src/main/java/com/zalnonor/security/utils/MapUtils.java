/*
 * Converts a GCJ-02 coordinate into BD-09 and returns one part as a decimal string: map_tx2bdlat
 * gives the latitude and map_tx2bdlon the longitude. Both run the same computation and differ only
 * in which value they return.
 */
package com.zalnonor.security.utils;

/**
 * description: MapUtils
 */
public class MapUtils {

    /**
     * 把腾讯地图转成百度地图（GCJ02-BD-09），返回纬度
     */
    public static String map_tx2bdlat(double tx_lat, double tx_lon) {
        final double x_pi = Math.PI * 3000.0 / 180.0;
        double x = tx_lon, y = tx_lat;
        // Works in polar form: the radius and the angle each get a small sine or cosine correction
        // scaled by x_pi (π·3000/180, about 52.36). The result is then shifted by fixed offsets of
        // 0.0065 in longitude and 0.006 in latitude.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;

        System.out.println("bd_lat:" + bd_lat);
        System.out.println("bd_lon:" + bd_lon);
        return bd_lat + "";
    }

    /**
     * 把腾讯地图转成百度地图（GCJ02-BD-09），返回经度
     */
    public static String map_tx2bdlon(double tx_lat, double tx_lon) {
        final double x_pi = Math.PI * 3000.0 / 180.0;
        double x = tx_lon, y = tx_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;

        System.out.println("bd_lat:" + bd_lat);
        System.out.println("bd_lon:" + bd_lon);
        return bd_lon + "";
    }
}
