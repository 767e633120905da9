/*
 * Requests a page of news and notices for one merchant id and category code; all four parameters
 * are strings set through chained setters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 要闻和公告
 */
public class CmsListForGuanggApi  implements IRequestApi {
    @Override
    public String getApi() {
        return "getCmsListForGuangg";
    }

    private String mchId ;
    public CmsListForGuanggApi setMchId(String mchId){
        this.mchId = mchId;
        return CmsListForGuanggApi.this ;
    }
    private String code ;
    public CmsListForGuanggApi setCode(String code){
        this.code = code;
        return CmsListForGuanggApi.this ;
    }
    /**
     * Paging values are text, so a second page of 20 items is setPageIndex("2").setPageSize("20");
     * nothing here fixes whether the index starts at 0 or 1.
     */
    private String pageIndex ;
    public CmsListForGuanggApi setPageIndex(String pageIndex){
        this.pageIndex = pageIndex;
        return CmsListForGuanggApi.this;
    }
    private String pageSize ;
    public CmsListForGuanggApi setPageSize(String pageSize){
        this.pageSize = pageSize ;
        return CmsListForGuanggApi.this;
    }
}
