/*
 * Requests "findDutyJsonByMemberId" with a single type parameter, set through a chainable setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class GeneralSurveyApi implements IRequestApi {
    @Override
    public String getApi() {
        return "findDutyJsonByMemberId";
    }
    private String type;

    public GeneralSurveyApi setType(String type) {
        this.type = type;
        return this;
    }
}
