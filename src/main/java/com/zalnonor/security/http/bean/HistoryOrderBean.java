/*
 * One past order with shop name, add time and cashNumber as a double, which is 0.0 when the key is
 * missing.
 */
package com.zalnonor.security.http.bean;

public class HistoryOrderBean {

    private String addTime;
    private double cashNumber;
    private String shopName;

    public String getAddTime() {
        return addTime;
    }

    public double getCashNumber() {
        return cashNumber;
    }

    public String getShopName() {
        return shopName;
    }
}
