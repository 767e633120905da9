/*
 * Requests an exam for manual marking by exam id, the one string parameter, set through a chained
 * setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 考试 - 手动判卷
 */
public class ExamGetExamApi implements IRequestApi {
    @Override
    public String getApi() {
        return "exam/getExam";
    }

    private String examId ;
    public ExamGetExamApi setExamId(String examId){
        this.examId  = examId ;
        return ExamGetExamApi.this ;
    }
}
