/*
 * Paged request for the "shopList" path holding page index and page size as strings. Each is set
 * by a setter that returns this.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ShopPaymentApi implements IRequestApi {

    private String pageIndex;
    private String pageSize;

    @Override
    public String getApi() {
        return "shopList";
    }

    public ShopPaymentApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public ShopPaymentApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
