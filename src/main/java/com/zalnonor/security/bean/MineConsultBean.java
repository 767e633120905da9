/*
 * Holds a list of consult entries, each with consult text, consultTime and id, plus a message and
 * an int state.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class MineConsultBean {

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

        /**
         * consultTime is text, so sorting entries by it follows its string form.
         */
        private String consultTime;
        private String consult;
        private String id;

        public String getConsultTime() {
            return consultTime;
        }

        public String getConsult() {
            return consult;
        }

        public String getId() {
            return id;
        }
    }
}
