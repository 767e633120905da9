/*
 * Holds six read-only String fields, with no state or message wrapper around them.
 */
package com.zalnonor.security.http.bean;

public class BannerDetailBean {

    private String title;
    private String author;
    private String pubTime;
    /**
     * isDel is text, not a boolean, so testing it means comparing strings.
     */
    private String isDel;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getIsDel() {
        return isDel;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
