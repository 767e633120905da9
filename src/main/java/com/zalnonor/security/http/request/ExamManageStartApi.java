/*
 * Request object for "exam/start" that holds an exam identifier, set through a chainable setter
 * before the object goes to the HTTP library.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ExamManageStartApi implements IRequestApi {
    @Override
    public String getApi() {
        return "exam/start";
    }

    private String examId;

    public ExamManageStartApi setExamId(String examId) {
        this.examId = examId;
        return this;
    }
}
