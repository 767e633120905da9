/*
 * Wraps one data object with a message and an int state; the object holds eight strings and one
 * int, left, all read through getters only, so values arrive by reflection or stay at defaults.
 */
package com.zalnonor.security.bean;

public class ExamineDetailBean {

    private DataBean data;
    private String message;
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

    public static class DataBean {

        /**
         * canVerify and isPass are strings, not booleans, so a caller decides their meaning by
         * comparing text; no value is checked here.
         */
        private String canVerify;
        private String content;
        private String evaluate;
        private String executionDescrib;
        private String isPass;
        /**
         * left is an int, so a missing value reads as 0, the same as an explicit zero.
         */
        private int left;
        private String reward;
        private String taskStandard;
        private String title;

        public String getCanVerify() {
            return canVerify;
        }

        public String getContent() {
            return content;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public String getExecutionDescrib() {
            return executionDescrib;
        }

        public String getIsPass() {
            return isPass;
        }

        public int getLeft() {
            return left;
        }

        public String getReward() {
            return reward;
        }

        public String getTaskStandard() {
            return taskStandard;
        }

        public String getTitle() {
            return title;
        }
    }
}
