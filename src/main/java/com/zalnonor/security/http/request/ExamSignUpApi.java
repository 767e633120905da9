/*
 * Request for "exam/signUp" with an exam identifier and a free-text message. Both setters return
 * this, so they can be called in either order in one chain.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ExamSignUpApi implements IRequestApi {
    @Override
    public String getApi() {
        return "exam/signUp";
    }

    private String examId;
    private String msg;

    public ExamSignUpApi setExamId(String examId) {
        this.examId = examId;
        return this;
    }

    public ExamSignUpApi setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
