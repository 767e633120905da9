/*
 * Request for the "suggest/reportSuggest" path carrying suggestion content and a picture path.
 * Both are set through chainable setters and stay null until set.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ReportSuggestApi implements IRequestApi {

    private String content;
    private String picPath;

    @Override
    public String getApi() {
        return "suggest/reportSuggest";
    }

    public ReportSuggestApi setContent(String content) {
        this.content = content;
        return this;
    }

    public ReportSuggestApi setPicPath(String picPath) {
        this.picPath = picPath;
        return this;
    }
}
