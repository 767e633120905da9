/*
 * Holds a to-do task list: each DataBean gives a name, counts, reward values, pass and reward
 * flags, content, publisher, notice number, execution notes and an id, beside a message and an int
 * state.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class NeedDealtWithBean {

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

        private String taskName;
        /**
         * receivedNumber and number are text, so a progress figure such as 3 of 10 needs both
         * values parsed first.
         */
        private String receivedNumber;
        private String number;
        /**
         * reward is an int that reads 0 when never assigned, while goalReward is text, so
         * comparing the two needs different handling.
         */
        private int reward;
        private String goalReward;
        /**
         * isReward and isPass are strings rather than booleans, so their checks are textual.
         */
        private String isReward;
        private String isPass;
        private String taskContent;
        private String pubperson;
        private String noticeNumber;
        private String executionDescrib;
        private String id;

        public String getTaskName() {
            return taskName;
        }

        public String getReceivedNumber() {
            return receivedNumber;
        }

        public String getNumber() {
            return number;
        }

        public int getReward() {
            return reward;
        }

        public String getGoalReward() {
            return goalReward;
        }

        public String getIsReward() {
            return isReward;
        }

        public String getIsPass() {
            return isPass;
        }

        public String getTaskContent() {
            return taskContent;
        }

        public String getPubperson() {
            return pubperson;
        }

        public String getNoticeNumber() {
            return noticeNumber;
        }

        public String getExecutionDescrib() {
            return executionDescrib;
        }

        public String getId() {
            return id;
        }
    }
}
