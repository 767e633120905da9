/*
 * Paged request whose getApi returns "/member/growth/flowList". Index and size are strings, set
 * through chainable setters and read by the HTTP library as parameters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class GrowthListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/member/growth/flowList";
    }

    private String pageIndex;
    private String pageSize;

    public GrowthListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public GrowthListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
