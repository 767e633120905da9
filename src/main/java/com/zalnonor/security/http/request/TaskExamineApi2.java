/*
 * Request for the "getWaitToTransmitDetail" path keyed by one dangerId string, which a chainable
 * setter sets.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TaskExamineApi2 implements IRequestApi {

    private String dangerId;

    @Override
    public String getApi() {
        return "getWaitToTransmitDetail";
    }

    public TaskExamineApi2 setDangerId(String dangerId) {
        this.dangerId = dangerId;
        return this;
    }
}
