/*
 * Holds one banner entry parsed from a server response: an id, a link URL, a type, an image file
 * path and a title, read through getters only.
 */
package com.zalnonor.security.http.bean;

public class BannerListBean {

    private String id;
    private String linkUrl;
    private String type;
    private String filePath;
    private String title;

    public String getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTitle() {
        return title;
    }
}
