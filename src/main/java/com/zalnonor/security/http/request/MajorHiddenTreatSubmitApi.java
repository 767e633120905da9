/*
 * Report submitted to "reportBigDanger" with five strings: description text, picture path, type,
 * affect and level. Each has its own chainable setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class MajorHiddenTreatSubmitApi implements IRequestApi {
    @Override
    public String getApi() {
        return "reportBigDanger";
    }
    /**
     * The field names serve as parameter names for the HTTP library, so renaming a field changes
     * what the server receives.
     */
    private String dangerContent;
    /**
     * This class uploads nothing; picPath carries only the string the caller gives it.
     */
    private String picPath;
    private String type;
    private String affect;
    private String level;

    public MajorHiddenTreatSubmitApi setDangerContent(String dangerContent) {
        this.dangerContent = dangerContent;
        return this;
    }

    public MajorHiddenTreatSubmitApi setPicPath(String picPath) {
        this.picPath = picPath;
        return this;
    }

    public MajorHiddenTreatSubmitApi setType(String type) {
        this.type = type;
        return this;
    }

    public MajorHiddenTreatSubmitApi setAffect(String affect) {
        this.affect = affect;
        return this;
    }

    public MajorHiddenTreatSubmitApi setLevel(String level) {
        this.level = level;
        return this;
    }
}
