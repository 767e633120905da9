/*
 * Request for the goVerify endpoint, carrying one sub-id value that its chainable setter stores
 * unchanged.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TaskGoVerifyApi implements IRequestApi {

    private String subId;

    public TaskGoVerifyApi setSubId(String subId) {
        this.subId = subId;
        return this;
    }

    @Override
    public String getApi() {
        return "goVerify";
    }
}
