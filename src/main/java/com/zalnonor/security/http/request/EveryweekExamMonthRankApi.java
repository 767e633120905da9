/*
 * Pages through this month's weekly-exam ranking; index and size are string parameters, so if the
 * server counts pages from one, the first ten places are requested as "1" and "10".
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 每周考试当月排名
 */
public class EveryweekExamMonthRankApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everyweekExam/monthRank";
    }

    private String pageIndex ;
    public EveryweekExamMonthRankApi setPageIndex(String pageIndex){
        this.pageIndex = pageIndex ;
        return EveryweekExamMonthRankApi.this ;
    }
    private String pageSize ;
    public EveryweekExamMonthRankApi setPageSize(String pageSize){
        this.pageSize = pageSize;
        return EveryweekExamMonthRankApi.this ;
    }
}
