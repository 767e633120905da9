/*
 * Holds an int id and an imgURL string with setters for both; an unset id reads as 0, an unset
 * imgURL as null.
 */
package com.zalnonor.security.bean;

public class CompanyHonorBean {

    private int id;
    private String imgURL;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }
}
