/*
 * Holds an answer whose data is a single String, together with its message and state code.
 */
package com.zalnonor.security.bean;

public class BaseBean {

    private String data;
    private String message;
    private int state;

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }
}
