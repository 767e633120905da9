/*
 * Paged request for exam/paper/wrongList holding only a page index and a page size, each a string
 * stored by a chainable setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class WrongItemListApi implements IRequestApi {

    private String pageIndex;
    private String pageSize;

    public WrongItemListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public WrongItemListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String getApi() {
        return "exam/paper/wrongList";
    }
}
