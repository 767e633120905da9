/*
 * Wraps a list of read-only DataBean rows, each an orgName, a picPath and an id, with an int state
 * and a message.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class ServiceOrganizeBean {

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

        private String orgName;
        /**
         * Held as a plain String; nothing here resolves it to an image or a full address.
         */
        private String picPath;
        private String id;

        public String getOrgName() {
            return orgName;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getId() {
            return id;
        }
    }
}
