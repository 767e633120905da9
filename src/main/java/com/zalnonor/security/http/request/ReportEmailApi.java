package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * Submits a single content string to the workEmail report path.
 */
public class ReportEmailApi implements IRequestApi {

    private String content;

    @Override
    public String getApi() {
        return "workEmail/reportEmail";
    }

    public ReportEmailApi setContent(String content) {
        this.content = content;
        return this;
    }
}
