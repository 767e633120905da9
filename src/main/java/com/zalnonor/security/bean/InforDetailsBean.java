/*
 * Holds one detail response: an int state and a single DataBean whose five text fields are
 * address, content, entName, phone and picPath.
 */
package com.zalnonor.security.bean;

public class InforDetailsBean {

    /**
     * No setter or constructor assigns this, so it stays null until filled from outside this
     * class.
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

        private String address;
        private String content;
        private String entName;
        private String phone;
        private String picPath;

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getEntName() {
            return entName;
        }

        public String getPhone() {
            return phone;
        }

        public String getPicPath() {
            return picPath;
        }
    }
}
