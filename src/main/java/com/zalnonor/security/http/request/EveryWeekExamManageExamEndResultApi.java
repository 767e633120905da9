/*
 * Fetches one period's weekly exam result by exam id; its path and parameter are the same as in
 * EveryWeekExamEndResultApi.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 查看每期考试结果
 */
public class EveryWeekExamManageExamEndResultApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everyweekExam/getResult";
    }
    private String examId ;
    public EveryWeekExamManageExamEndResultApi setExamId(String examId ){
        this.examId = examId ;
        return EveryWeekExamManageExamEndResultApi.this ;
    }
}
