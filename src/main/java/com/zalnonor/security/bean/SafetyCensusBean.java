/*
 * Wraps a list of DataBean rows with an int state and a message. Rows are read-only except state
 * and context, which have setters so a row can be edited in place.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class SafetyCensusBean {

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

        private String duty;
        /**
         * A String unrelated to the wrapper's int state; setState here changes only this row.
         */
        private String state;
        private String context;
        private String dutyId;
        private String departmentId;

        public String getDuty() {
            return duty;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getDutyId() {
            return dutyId;
        }

        public String getDepartmentId() {
            return departmentId;
        }
    }
}
