/*
 * Wraps one data object with teamIntroduce and teamName strings plus an int state; there is no
 * message, and data is null if never filled.
 */
package com.zalnonor.security.bean;

public class ExpertTeamDetailBean {

    private DataBean data;
    private int state;

    public DataBean getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String teamIntroduce;
        private String teamName;

        public String getTeamIntroduce() {
            return teamIntroduce;
        }

        public String getTeamName() {
            return teamName;
        }
    }
}
