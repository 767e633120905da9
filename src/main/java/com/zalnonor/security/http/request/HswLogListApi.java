/*
 * Paged request for "getHswLogList" with a type filter. Each of the three setters returns this, so
 * they can be chained.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class HswLogListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "getHswLogList";
    }

    /**
     * All three values are unchecked strings, and a type that is never set stays null.
     */
    private String pageIndex;
    private String pageSize;
    private String type;

    public HswLogListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public HswLogListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public HswLogListApi setType(String type) {
        this.type = type;
        return this;
    }
}
