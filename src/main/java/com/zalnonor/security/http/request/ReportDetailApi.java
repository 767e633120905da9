/*
 * Request for the "getDangerDetail" path keyed by a single dangerId string, which a chainable
 * setter sets.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ReportDetailApi implements IRequestApi {

    private String dangerId;

    @Override
    public String getApi() {
        return "getDangerDetail";
    }

    public ReportDetailApi setDangerId(String dangerId) {
        this.dangerId = dangerId;
        return this;
    }
}
