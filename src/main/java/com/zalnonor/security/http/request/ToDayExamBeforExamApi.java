/*
 * Request for the everydayExam/getBeforExam path, holding one id value set through a chainable
 * setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ToDayExamBeforExamApi implements IRequestApi {

    private String thisId;

    @Override
    public String getApi() {
        return "everydayExam/getBeforExam";
    }

    public ToDayExamBeforExamApi setThisId(String thisId) {
        this.thisId = thisId;
        return this;
    }
}
