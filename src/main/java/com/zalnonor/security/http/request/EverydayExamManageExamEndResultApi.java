/*
 * Fetches a daily exam result by exam id; it sends the same path and parameter as
 * ExamEndResultApi.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 查看每天考试结果
 */
public class EverydayExamManageExamEndResultApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everydayExam/getResult";
    }

    private String examId ;
    public EverydayExamManageExamEndResultApi setExamId(String examId){
        this.examId = examId ;
        return EverydayExamManageExamEndResultApi.this ;
    }
}
