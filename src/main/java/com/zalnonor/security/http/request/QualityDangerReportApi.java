/*
 * Request for the "reportWuzzlDanger" path with two text values, the danger content and a picture
 * path. Both setters return the same object for chaining, and unset values stay null.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class QualityDangerReportApi implements IRequestApi {

    private String dangerContent;
    private String picPath;

    @Override
    public String getApi() {
        return "reportWuzzlDanger";
    }

    public QualityDangerReportApi setDangerContent(String dangerContent) {
        this.dangerContent = dangerContent;
        return this;
    }

    public QualityDangerReportApi setPicPath(String picPath) {
        this.picPath = picPath;
        return this;
    }
}
