/*
 * Holds an int state and a list of entries with title, creater, department and id strings; there
 * is no message field, and with getters only the values arrive by reflection or stay at defaults.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class EquipmentHomeBean {

    private List<DataBean> data;
    private int state;

    public List<DataBean> getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String title;
        private String creater;
        private String department;
        private String id;

        public String getTitle() {
            return title;
        }

        public String getCreater() {
            return creater;
        }

        public String getDepartment() {
            return department;
        }

        public String getId() {
            return id;
        }
    }
}
