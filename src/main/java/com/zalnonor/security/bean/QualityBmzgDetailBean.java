/*
 * Holds one Bmzg detail response: a DataBean with title, content, taskStandard, time, picPath,
 * evaluate and executionDescrib text, canVerify and isPass flags, and int left and reward, plus a
 * message and an int state.
 */
package com.zalnonor.security.bean;

public class QualityBmzgDetailBean {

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
         * canVerify and isPass are strings, so any check on them compares text.
         */
        private String canVerify;
        private String content;
        private String evaluate;
        private String executionDescrib;
        private String isPass;
        /**
         * left and reward are ints that read 0 when unassigned, so a real 0 cannot be told apart
         * from a missing value.
         */
        private int left;
        private String picPath;
        private int reward;
        private String taskStandard;
        private String time;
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

        public String getPicPath() {
            return picPath;
        }

        public int getReward() {
            return reward;
        }

        public String getTaskStandard() {
            return taskStandard;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
