/*
 * Holds an int state, a message and a list of entries with content, replyContent, varifyName,
 * addTime and id strings, all read through getters only.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class HswLogListBean {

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

        private String content;
        /**
         * When never filled, replyContent and varifyName read as null, so an entry can carry
         * content with no reply beside it.
         */
        private String replyContent;
        private String varifyName;
        private String addTime;
        private String id;

        public String getContent() {
            return content;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getVarifyName() {
            return varifyName;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getId() {
            return id;
        }
    }
}
