/*
 * Wraps an int state and a single DataBean whose only field is a content string, and data is null
 * until assigned.
 */
package com.zalnonor.security.bean;

public class NoviceGuideBean {

    private DataBean data;
    private int state;

    public DataBean getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
