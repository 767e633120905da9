/*
 * Builds the request for "exam/getResult" with one exam identifier. setExamId returns the same
 * object, so it can be chained at the call site.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ExamManageExamEndResultApi implements IRequestApi {
    @Override
    public String getApi() {
        return "exam/getResult";
    }

    private String examId;

    public ExamManageExamEndResultApi setExamId(String examId) {
        this.examId = examId;
        return this;
    }
}
