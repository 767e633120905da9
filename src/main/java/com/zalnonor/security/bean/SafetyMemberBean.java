package com.zalnonor.security.bean;

import java.util.List;

public class SafetyMemberBean {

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

    /** One census row, the same row as the newer screens use, with its warning flag. */
    public static class DataBean extends com.zalnonor.security.http.bean.SafetyMemberBean {

        private String isWaring;

        public String getIsWaring() {
            return isWaring;
        }
    }
}
