package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * Submits the content and its type ("0" department, "1" company) to the workEmail report path.
 */
public class ReportEmailApi implements IRequestApi {

    private String content;
    private String type;

    @Override
    public String getApi() {
        return "workEmail/reportEmail";
    }

    public ReportEmailApi setContent(String content) {
        this.content = content;
        return this;
    }

    public ReportEmailApi setType(String type) {
        this.type = type;
        return this;
    }
}
