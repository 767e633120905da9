/*
 * Holds the banner list answer: a message, a state code and entries with a file path, type, link
 * URL and id, all of them Strings.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class BannerListBean {

    private List<DataBean> data;
    private String message;
    private int state;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    /**
     * CmsListForGuanggBean extends the outer class, so the same entries serve that answer as well.
     */
    public static class DataBean {

        private String filePath;
        private String type;
        private String linkUrl;
        private String id;

        public String getFilePath() {
            return filePath;
        }

        public String getType() {
            return type;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getId() {
            return id;
        }
    }
}
