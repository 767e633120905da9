/*
 * Holds an int state, a message and a list of entries with teamName, teamPic and id strings, read
 * through getters only, so values come in by reflection or stay at defaults.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class ExpertTeamBean {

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

        private String teamName;
        private String teamPic;
        private String id;

        public String getTeamName() {
            return teamName;
        }

        public String getTeamPic() {
            return teamPic;
        }

        public String getId() {
            return id;
        }
    }
}
