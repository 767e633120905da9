/*
 * Wraps a reply holding one DataBean rather than a list, plus an int state and a message; every
 * detail field is a String read only through getters.
 */
package com.zalnonor.security.bean;

public class ReportDetailBean {

    private DataBean data;
    private String message;
    /**
     * A primitive int, so it stays 0 when never assigned.
     */
    private int state;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    /**
     * addReward, reward and isPass are kept as text, so any arithmetic or flag test needs parsing
     * by the caller, and each reads null when absent.
     */
    public static class DataBean {

        private String addReward;
        private String addTime;
        private String dangerContent;
        private String entName;
        private String isPass;
        private String picPath;
        private String replyContent;
        private String reward;
        private String type;

        public String getAddReward() {
            return addReward;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getDangerContent() {
            return dangerContent;
        }

        public String getEntName() {
            return entName;
        }

        public String getIsPass() {
            return isPass;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getReward() {
            return reward;
        }

        public String getType() {
            return type;
        }
    }
}
