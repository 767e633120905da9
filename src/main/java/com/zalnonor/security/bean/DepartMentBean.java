/*
 * Holds an int state, a message and a list of departmentId and departmentName pairs; with getters
 * only, each value comes in by reflection or stays null or 0.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class DepartMentBean {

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

        private String departmentId;
        private String departmentName;

        public String getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }
    }
}
