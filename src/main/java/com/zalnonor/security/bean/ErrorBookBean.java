/*
 * Holds an int state, a message and a list of entries, each with paperName, addTime and paperId
 * strings.
 */
package com.zalnonor.security.bean;

import java.util.List;

/**
 * Only getters exist, so every field keeps its default, null or 0, unless set by reflection.
 */
public class ErrorBookBean {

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

        private String paperName;
        private String addTime;
        private String paperId;

        public String getPaperName() {
            return paperName;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getPaperId() {
            return paperId;
        }
    }
}
