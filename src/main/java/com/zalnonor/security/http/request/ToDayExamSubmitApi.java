/*
 * Request for the everydayExam/submit path, holding an id and a value string. Each setter stores
 * its argument and returns this, so both can be chained.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ToDayExamSubmitApi implements IRequestApi {

    private String thisId;
    private String thisValue;

    @Override
    public String getApi() {
        return "everydayExam/submit";
    }

    public ToDayExamSubmitApi setThisId(String thisId) {
        this.thisId = thisId;
        return this;
    }

    public ToDayExamSubmitApi setThisValue(String thisValue) {
        this.thisValue = thisValue;
        return this;
    }
}
