/*
 * Wraps a list of read-only DataBean rows, each with addTime, title, department, creater and id as
 * text, plus an int state and a message.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class TechniqueHomeBean {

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

        private String addTime;
        private String title;
        private String department;
        private String creater;
        /**
         * The id is a String, so callers pass it on as text; no numeric form is kept.
         */
        private String id;

        public String getAddTime() {
            return addTime;
        }

        public String getTitle() {
            return title;
        }

        public String getDepartment() {
            return department;
        }

        public String getCreater() {
            return creater;
        }

        public String getId() {
            return id;
        }
    }
}
