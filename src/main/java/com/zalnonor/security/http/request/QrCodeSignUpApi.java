/*
 * Request for the "exam/qrCodeSignUp" path carrying one examId string, which a chainable setter
 * sets and which stays null if never set.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class QrCodeSignUpApi implements IRequestApi {

    private String examId;

    @Override
    public String getApi() {
        return "exam/qrCodeSignUp";
    }

    public QrCodeSignUpApi setExamId(String examId) {
        this.examId = examId;
        return this;
    }
}
