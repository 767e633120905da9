/*
 * Carries a message, an int state and data as a plain list of strings, with no nested item type.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class NumberForTaskListBean {

    private List<String> data;
    private String message;
    private int state;

    public List<String> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }
}
