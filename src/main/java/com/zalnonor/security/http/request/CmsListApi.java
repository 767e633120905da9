/*
 * Requests one page of news items for a category code; page index and page size are strings, so
 * callers format the numbers themselves, for example page 1 of 10 as "1" and "10".
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取要闻的列表数据
 */
public class CmsListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "getCmsList";
    }

    private String code ;
    public CmsListApi setCode(String code) {
        this.code = code;
        return CmsListApi.this;
    }
    private String pageIndex ;
    public CmsListApi setPageIndex(String pageIndex){
        this.pageIndex = pageIndex ;
        return CmsListApi.this ;
    }
    private String pageSize ;
    public  CmsListApi setPageSize(String pageSize){
        this.pageSize = pageSize;
        return CmsListApi.this ;
    }
}
