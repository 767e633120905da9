/*
 * Paged request for "getWInfoDetails". Its two string fields are set by chainable setters and read
 * by the HTTP library as request parameters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class GetWInfoDetailsApi implements IRequestApi {

    @Override
    public String getApi() {
        return "getWInfoDetails";
    }

    private String pageIndex;
    private String pageSize;

    public GetWInfoDetailsApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public GetWInfoDetailsApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
