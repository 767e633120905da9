/*
 * Wraps one DataBean result with an int state and a message; the result mixes text fields with a
 * numeric score and a boolean.
 */
package com.zalnonor.security.bean;

public class ResultAnswerBean {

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

        private String addTime;
        private String paperName;
        private String reward;
        /**
         * These primitives default to 0.0 for score and false for over when never assigned, unlike
         * the String fields, which default to null.
         */
        private double score;
        private boolean over;

        public String getAddTime() {
            return addTime;
        }

        public String getPaperName() {
            return paperName;
        }

        public String getReward() {
            return reward;
        }

        public double getScore() {
            return score;
        }

        public boolean isOver() {
            return over;
        }
    }
}
