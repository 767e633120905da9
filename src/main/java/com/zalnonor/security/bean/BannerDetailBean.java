/*
 * Holds one banner article: a single data object with author, content, publish time and title,
 * plus a state code. Unlike the list answers it has no message field, and every value is a String
 * used as given.
 */
package com.zalnonor.security.bean;

public class BannerDetailBean {

    private DataBean data;
    private int state;

    public DataBean getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String author;
        private String content;
        private String pubTime;
        private String title;

        public String getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }

        public String getPubTime() {
            return pubTime;
        }

        public String getTitle() {
            return title;
        }
    }
}
