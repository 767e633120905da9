/*
 * Wraps one DataBean with an int state and no message field; the detail is five read-only text
 * fields.
 */
package com.zalnonor.security.bean;

public class TroubleDetailBean {

    private DataBean data;
    private int state;

    public DataBean getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        /**
         * This detail has no id field; it adds answerContent and status to the name, content and
         * publish time that TroubleShootBean rows also carry.
         */
        private String answerContent;
        private String difficultContent;
        private String difficultName;
        private String publishTime;
        private String status;

        public String getAnswerContent() {
            return answerContent;
        }

        public String getDifficultContent() {
            return difficultContent;
        }

        public String getDifficultName() {
            return difficultName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
