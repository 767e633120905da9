/*
 * Paged request to "member/growthOrder" with a type filter, built by chaining three setters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class MemberGrowthOrderApi implements IRequestApi {

    @Override
    public String getApi() {
        return "member/growthOrder";
    }

    /**
     * All values are strings, such as "1" and "20" for paging. No defaults are applied, so unset
     * fields stay null.
     */
    private String pageIndex;
    private String pageSize;
    private String type;

    public MemberGrowthOrderApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public MemberGrowthOrderApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public MemberGrowthOrderApi setType(String type) {
        this.type = type;
        return this;
    }
}
