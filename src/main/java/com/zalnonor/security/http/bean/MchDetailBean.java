/*
 * Detail of one shop for display: name, order id, contact phone, address, business scope, time and
 * logo path.
 */
package com.zalnonor.security.http.bean;

public class MchDetailBean {

    private String shopName;
    private String orderId;
    private String contactPhone;
    /**
     * latitude and longitude are kept as strings, so any map or distance use must parse them first
     * and handle null or empty values.
     */
    private String latitude;
    private String longitude;
    private String businessScope;
    private String shopAddress;
    private String time;
    private String logoPath;

    public String getShopName() {
        return shopName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getTime() {
        return time;
    }

    public String getLogoPath() {
        return logoPath;
    }
}
