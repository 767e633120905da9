/*
 * Carries a list response of items, each a read-only set of seven text fields, alongside a
 * top-level message and an int state.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class InternalDynamicBean {

    /**
     * getData hands back this same list reference, not a copy, so a caller that edits the list
     * changes this object's contents.
     */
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

    public static class DataBean {

        private String filePath;
        private String title;
        private String astitle;
        /**
         * pubTime is kept as text, so any date ordering or formatting is left to the code that
         * reads it.
         */
        private String pubTime;
        private String id;
        private String type;
        private String linkUrl;

        public String getFilePath() {
            return filePath;
        }

        public String getTitle() {
            return title;
        }

        public String getAstitle() {
            return astitle;
        }

        public String getPubTime() {
            return pubTime;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
