/*
 * Wraps a list of DataBean rows, each a name and an id, plus an int state, a message and an extra
 * subData string.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class TaskTypeBean {

    private List<DataBean> data;
    private String message;
    private int state;
    /**
     * A single String beside the list, with no structure given to it here.
     */
    private String subData;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public String getSubData() {
        return subData;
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
