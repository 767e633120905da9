/*
 * Holds the business list answer; each entry carries only an id, which BusinessHomeAdapter shows
 * as the row's text.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class BusinessHomeBean {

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

        private String id;

        public String getId() {
            return id;
        }
    }
}
