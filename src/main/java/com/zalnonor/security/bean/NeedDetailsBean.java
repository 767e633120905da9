/*
 * Holds one detail response with an int state and a DataBean of addTime, content, creater,
 * department and title, all as text.
 */
package com.zalnonor.security.bean;

public class NeedDetailsBean {

    /**
     * There is no message field here, unlike the similar wrappers, and data stays null until
     * assigned.
     */
    private DataBean data;
    private int state;

    public DataBean getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String addTime;
        private String content;
        private String creater;
        private String department;
        private String title;

        public String getAddTime() {
            return addTime;
        }

        public String getContent() {
            return content;
        }

        public String getCreater() {
            return creater;
        }

        public String getDepartment() {
            return department;
        }

        public String getTitle() {
            return title;
        }
    }
}
