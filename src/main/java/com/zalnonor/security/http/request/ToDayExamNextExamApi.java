/*
 * Request for the everydayExam/getNextExam path carrying an id and a value. It has the same two
 * fields as the everydayExam/submit request and differs only in the endpoint.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ToDayExamNextExamApi implements IRequestApi {

    private String thisId;
    private String thisValue;

    @Override
    public String getApi() {
        return "everydayExam/getNextExam";
    }

    public ToDayExamNextExamApi setThisId(String thisId) {
        this.thisId = thisId;
        return this;
    }

    public ToDayExamNextExamApi setThisValue(String thisValue) {
        this.thisValue = thisValue;
        return this;
    }
}
