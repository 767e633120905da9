package com.zalnonor.security.bean;

import java.util.List;

public class SafetyCensusMenuBean {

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

    /** One census row, the same row as the newer screens use. */
    public static class DataBean extends com.zalnonor.security.http.bean.SafetyMemberBean {
    }
}
