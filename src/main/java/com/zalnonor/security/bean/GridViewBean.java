/*
 * Serializable pair of an integer id and an icon string, each reached only through its getter and
 * setter.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;

public class GridViewBean implements Serializable {
    private int id;
    private String imgIcon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgIcon() {
        return imgIcon;
    }

    public void setImgIcon(String imgIcon) {
        this.imgIcon = imgIcon;
    }
}
