/*
 * Wraps one DataBean with only an int state and no message field; every task field is a String
 * read through a getter.
 */
package com.zalnonor.security.bean;

public class TaskDetailBean {

    private DataBean data;
    /**
     * Defaults to 0 when never assigned.
     */
    private int state;

    public DataBean getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    /**
     * No setters, so a task detail can't be changed through this class once it is filled.
     */
    public static class DataBean {

        /**
         * goulReward, number and receivedNumber are text, so counting or comparing them needs
         * parsing, and a missing value reads null rather than 0.
         */
        private String goulReward;
        private String number;
        private String picPath;
        private String publishTime;
        private String receivedNumber;
        private String taskContent;
        private String taskName;
        private String taskStandard;

        public String getGoulReward() {
            return goulReward;
        }

        public String getNumber() {
            return number;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getReceivedNumber() {
            return receivedNumber;
        }

        public String getTaskContent() {
            return taskContent;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskStandard() {
            return taskStandard;
        }
    }
}
