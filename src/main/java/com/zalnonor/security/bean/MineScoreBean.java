/*
 * Returns score rows, each with a name, subjectCount, goldCoin and probability, wrapped with a
 * message and an int state.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class MineScoreBean {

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

        private String name;
        /**
         * Counts, coins and probability are all text, so sums or percentages need parsing, and
         * Integer.parseInt throws NumberFormatException on null or non-digits.
         */
        private String subjectCount;
        private String goldCoin;
        private String probability;

        public String getName() {
            return name;
        }

        public String getSubjectCount() {
            return subjectCount;
        }

        public String getGoldCoin() {
            return goldCoin;
        }

        public String getProbability() {
            return probability;
        }
    }
}
