/*
 * Request for the "saveDutyForm" path. Unlike the other requests here it carries a structured
 * value, a list of string-to-string maps, alongside the whereFrom, submitType and type strings.
 * Each setter returns this for chaining.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

import java.util.HashMap;
import java.util.List;

public class SafetyDetailsSubmitApi implements IRequestApi {

    private List<HashMap<String, String>> dutyForm;
    private String whereFrom;
    private String submitType;
    private String type;


    @Override
    public String getApi() {
        return "saveDutyForm";
    }

    /**
     * Assigns the caller's list reference without copying it. Any change to that list or its maps
     * before the request is built therefore shows up in what is sent.
     */
    public SafetyDetailsSubmitApi setDutyForm(List<HashMap<String, String>> dutyForm) {
        this.dutyForm = dutyForm;
        return this;
    }

    public SafetyDetailsSubmitApi setWhereFrom(String whereFrom) {
        this.whereFrom = whereFrom;
        return this;
    }

    public SafetyDetailsSubmitApi setSubmitType(String submitType) {
        this.submitType = submitType;
        return this;
    }

    public SafetyDetailsSubmitApi setType(String type) {
        this.type = type;
        return this;
    }
}
