/*
 * Fetches a daily exam result by exam id, using the everydayExam result path rather than an
 * exam-prefixed one.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 考试结果
 */
public class ExamEndResultApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everydayExam/getResult";
    }
    private String examId ;
    public ExamEndResultApi setExamId(String examId ){
        this.examId = examId ;
        return ExamEndResultApi.this ;
    }

}
