/*
 * Wraps a reply made of an int state, a message and a list of DataBean rows, each row a flat set
 * of text fields. No setters exist, so through this API the values can only be read.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;
import java.util.List;

public class ReplyConsultBean {

    private List<DataBean> data;
    private String message;
    /**
     * A primitive int, so it reads 0 when never assigned, and a missing value can't be told apart
     * from a real 0.
     */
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
     * Only the row type is Serializable, and all its fields are Strings, so one row can be written
     * with java.io serialization while the wrapper cannot.
     */
    public static class DataBean implements Serializable {

        private String memberName;
        private String content;
        private String addTime;
        private String isReply;
        private String isCast;
        private String isDid;
        private String id;
        private String replyContent;
        private String reward;

        public String getMemberName() {
            return memberName;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getIsReply() {
            return isReply;
        }

        public String getIsCast() {
            return isCast;
        }

        public String getIsDid() {
            return isDid;
        }

        public String getId() {
            return id;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getReward() {
            return reward;
        }
    }
}
