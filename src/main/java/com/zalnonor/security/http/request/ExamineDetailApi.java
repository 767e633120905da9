/*
 * Requests the "goVerify" endpoint for one item named by subId, which is set through a chainable
 * setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ExamineDetailApi implements IRequestApi {
    @Override
    public String getApi() {
        return "goVerify";
    }

    private String subId;

    public ExamineDetailApi setSubId(String subId) {
        this.subId = subId;
        return this;
    }
}
