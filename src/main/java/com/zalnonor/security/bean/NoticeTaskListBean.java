/*
 * Lists notice tasks, each with taskName, taskContent, goalReward, type and taskId as text, plus a
 * message and an int state.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class NoticeTaskListBean {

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
        private String taskContent;
        private String goalReward;
        /**
         * type is free text, and nothing here limits its values.
         */
        private String type;
        /**
         * Items expose taskId rather than id, so code that keys items by id must use this getter.
         */
        private String taskId;

        public String getTaskName() {
            return taskName;
        }

        public String getTaskContent() {
            return taskContent;
        }

        public String getGoalReward() {
            return goalReward;
        }

        public String getType() {
            return type;
        }

        public String getTaskId() {
            return taskId;
        }
    }
}
