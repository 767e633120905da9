/*
 * One shop entry for payment: id, name, logo path, company address, and openTime and endTime kept
 * as strings, so any opening-hours check must parse them first.
 */
package com.zalnonor.security.http.bean;

public class ShopPaymentBean {

    private String companyAddress;
    private String endTime;
    private String id;
    private String logoPath;
    private String openTime;
    private String shopName;

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getShopName() {
        return shopName;
    }
}
