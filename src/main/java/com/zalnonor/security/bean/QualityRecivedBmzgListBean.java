/*
 * Lists received items, each with a title, an int reward, reward and pass flags, content,
 * publisher, notice number, execution notes, taskId and memberTaskId, plus a message and an int
 * state.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class QualityRecivedBmzgListBean {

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

        private String title;
        /**
         * reward is an int that reads 0 when unassigned, while isReward is text, so a 0 reward and
         * the flag can disagree.
         */
        private int reward;
        private String isReward;
        private String isPass;
        private String content;
        private String pubperson;
        private String noticeNumber;
        private String executionDescrib;
        /**
         * Each row carries both taskId and memberTaskId as separate text values, and nothing here
         * ties one to the other.
         */
        private String taskId;
        private String memberTaskId;

        public String getTitle() {
            return title;
        }

        public int getReward() {
            return reward;
        }

        public String getIsReward() {
            return isReward;
        }

        public String getIsPass() {
            return isPass;
        }

        public String getContent() {
            return content;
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

        public String getTaskId() {
            return taskId;
        }

        public String getMemberTaskId() {
            return memberTaskId;
        }
    }
}
