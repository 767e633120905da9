/*
 * Pages through notification records filtered by state and type; all four parameters are strings
 * set through chained setters, so page 1 of 15 items is passed as "1" and "15".
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 通知记录列表
 */
public class EmailListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "reportSuggest";
    }

    private String pageIndex ;
    public EmailListApi setPageIndex(String pageIndex){
        this.pageIndex = pageIndex;
        return EmailListApi.this ;
    }
    private String pageSize ;
    public EmailListApi setPageSize(String pageSize){
        this.pageSize = pageSize  ;
        return EmailListApi.this ;
    }
    private String state ;
    public EmailListApi setState(String state){
        this.state = state ;
        return EmailListApi.this ;
    }
    private String type ;
    public EmailListApi setType(String type){
        this.type = type ;
        return EmailListApi.this ;
    }
}
