/*
 * Requests "getDictionaryAllByParentId" with one type value, stored by a chainable setter and sent
 * as the only parameter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class MajorHiddenTreatTwoDataApi implements IRequestApi {
    @Override
    public String getApi() {
        return "getDictionaryAllByParentId";
    }

    private String type;

    public MajorHiddenTreatTwoDataApi setType(String type) {
        this.type = type;
        return this;
    }
}
