/*
 * Wraps one data object with a message and int state; the object carries seven strings and one
 * int, trainDuring, all read through getters only.
 */
package com.zalnonor.security.bean;

public class EducateDetailBean {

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
         * isVideo and trainState are strings, not booleans or enums, so any test of them is a text
         * comparison made by the caller.
         */
        private String isVideo;
        private String reward;
        /**
         * trainDuring is an int, so an absent value reads as 0, the same as an explicit zero.
         */
        private int trainDuring;
        private String trainName;
        private String trainState;
        private String trainedTime;
        private String videoUrl;
        private String word;

        public String getIsVideo() {
            return isVideo;
        }

        public String getReward() {
            return reward;
        }

        public int getTrainDuring() {
            return trainDuring;
        }

        public String getTrainName() {
            return trainName;
        }

        public String getTrainState() {
            return trainState;
        }

        public String getTrainedTime() {
            return trainedTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getWord() {
            return word;
        }
    }
}
