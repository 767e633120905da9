/*
 * Pages through the account's coin flow records; the index and size strings, set through chained
 * setters, are its only request parameters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 我的 - 安金币 - 流水
 */
public class CoinWaterApi  implements IRequestApi {
    @Override
    public String getApi() {
        return "member/account/flowList";
    }

    private String pageIndex;
    public CoinWaterApi setPageIndex(String pageIndex){
        this.pageIndex =pageIndex;
        return CoinWaterApi.this;
    }
    private String pageSize ;
    public CoinWaterApi setPageSize(String pageSize){
        this.pageSize = pageSize ;
        return CoinWaterApi.this;
    }
}
