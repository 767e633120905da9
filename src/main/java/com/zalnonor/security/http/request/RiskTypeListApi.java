/*
 * Request for the "riskTypeList" path carrying one name string, which a chainable setter sets.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class RiskTypeListApi implements IRequestApi {

    private String name;

    @Override
    public String getApi() {
        return "riskTypeList";
    }

    public RiskTypeListApi setName(String name) {
        this.name = name;
        return this;
    }
}
