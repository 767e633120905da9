/*
 * Pages through weekly-exam results; the index and size strings set through chained setters are
 * its only parameters, as in the daily-exam result list request apart from the path.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 每周考试考试结果  列表
 */
public class EveryWeekExamExamResultListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everyweekExam/examResultList";
    }

    private String pageIndex ;
    public EveryWeekExamExamResultListApi setPageIndex(String pageIndex){
        this.pageIndex = pageIndex ;
        return EveryWeekExamExamResultListApi.this ;
    }
    private String pageSize ;
    public EveryWeekExamExamResultListApi setPageSize(String pageSize){
        this.pageSize = pageSize ;
        return EveryWeekExamExamResultListApi.this ;
    }
}
