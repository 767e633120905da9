/*
 * Medal with a name, growthValue as a string, and two separate paths, imagePath and iconPath,
 * neither derived from the other.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 勋章
 */
public class MedalListBean {

    private String name;
    private String growthValue;
    private String imagePath;
    private String iconPath;

    public String getName() {
        return name;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getIconPath() {
        return iconPath;
    }
}
