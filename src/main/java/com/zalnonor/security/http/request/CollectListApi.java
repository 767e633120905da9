package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 安全总监/车间负责人/隐患官收藏信息列表接口
 */
public class CollectListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "collectList";
    }

    /**
     * This call sends paging values only. Both are strings and stay null if never set.
     */
    private String pageIndex;
    public CollectListApi setPageIndex(String pageIndex){
        this.pageIndex = pageIndex;
        return CollectListApi.this;
    }
    private String pageSize;
    public  CollectListApi setPageSize(String pageSize){
        this.pageSize = pageSize;
        return CollectListApi.this;
    }
}
