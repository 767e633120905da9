/*
 * Fetches a weekly exam's result by exam id; it uses the same path and parameter as
 * EveryWeekExamManageExamEndResultApi.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 每周考试结果
 */
public class EveryWeekExamEndResultApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everyweekExam/getResult";
    }
    private String examId ;
    public EveryWeekExamEndResultApi setExamId(String examId){
        this.examId = examId ;
        return EveryWeekExamEndResultApi.this ;
    }
}
