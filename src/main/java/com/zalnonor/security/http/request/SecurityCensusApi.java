/*
 * Request for the "findDutyJsonByMemberId" path whose only field is a type string, which a
 * chainable setter sets.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class SecurityCensusApi implements IRequestApi {

    private String type;

    @Override
    public String getApi() {
        return "findDutyJsonByMemberId";
    }

    public SecurityCensusApi setType(String type) {
        this.type = type;
        return this;
    }
}
