/*
 * Pages through daily-exam results; page index and page size are its only parameters and are
 * strings, so page 2 of 10 items is sent as "2" and "10".
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 每日考试考试结果
 */
public class EverydayExamExamResultListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everydayExam/examResultList";
    }

    private String pageIndex ;
    public EverydayExamExamResultListApi setPageIndex(String pageIndex){
        this.pageIndex = pageIndex ;
        return EverydayExamExamResultListApi.this ;
    }
    private String pageSize ;
    public EverydayExamExamResultListApi setPageSize(String pageSize){
        this.pageSize = pageSize ;
        return EverydayExamExamResultListApi.this ;
    }
}
