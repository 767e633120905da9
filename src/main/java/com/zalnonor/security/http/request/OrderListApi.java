/*
 * Paged request for "orderList". Page index and size are strings the caller formats, for example
 * setPageIndex("1").setPageSize("10").
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class OrderListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "orderList";
    }
    private String pageIndex;
    private String pageSize;

    public OrderListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public OrderListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
