/*
 * Fetches the question items of an exam paper; the exam id is the only parameter and is set
 * through a chained setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取试卷题目
 */
public class ExamGetPaperItemrApi implements IRequestApi {
    @Override
    public String getApi() {
        return "exam/getPaperItem";
    }

    private String examId ;
    public ExamGetPaperItemrApi setExamId(String examId){
        this.examId = examId ;
        return ExamGetPaperItemrApi.this ;
    }
}
