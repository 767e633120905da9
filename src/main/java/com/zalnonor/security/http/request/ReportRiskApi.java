/*
 * Request for the "reportRisk" path with type, content, level and picture path, all as strings, so
 * a level is passed as text rather than a number. Each setter assigns one field and returns this,
 * and unset fields stay null.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ReportRiskApi implements IRequestApi {

    private String type;
    private String content;
    private String level;
    private String picPath;

    @Override
    public String getApi() {
        return "reportRisk";
    }

    public ReportRiskApi setContent(String content) {
        this.content = content;
        return this;
    }

    public ReportRiskApi setType(String type) {
        this.type = type;
        return this;
    }

    public ReportRiskApi setLevel(String level) {
        this.level = level;
        return this;
    }

    public ReportRiskApi setPicPath(String picPath) {
        this.picPath = picPath;
        return this;
    }
}
