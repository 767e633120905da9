/*
 * Holds an int state and a list of name and id string pairs, read through getters only; a list
 * never filled reads as null.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class DictionaryTypeBean {

    private List<DataBean> data;
    private int state;

    public List<DataBean> getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
