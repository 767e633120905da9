package com.zalnonor.security.bean;

public class ImmediatelyPayBean {

    private String message;
    private int state;

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }
}
