/*
 * Holds an int state and a list of entries with title, logo and id strings, all readable only
 * through getters, so values come in by reflection and an absent state reads as 0.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class CompanyProductBean {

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
        private String logo;
        private String id;

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getId() {
            return id;
        }
    }
}
