/*
 * Sends a new state for one danger record to "changeState". It carries the record id and the
 * target state, both strings set by chainable setters before the request is sent.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class MajorHiddenExamineLoadExamineApi implements IRequestApi {
    @Override
    public String getApi() {
        return "changeState";
    }

    private String dangerId;
    private String state;

    public MajorHiddenExamineLoadExamineApi setDangerId(String dangerId) {
        this.dangerId = dangerId;
        return this;
    }

    public MajorHiddenExamineLoadExamineApi setState(String state) {
        this.state = state;
        return this;
    }
}
