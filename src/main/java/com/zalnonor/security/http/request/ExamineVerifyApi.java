/*
 * Paged query to "getWaitToVerifyList" with a type filter. Each of the three setters returns this,
 * so they can be chained.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ExamineVerifyApi implements IRequestApi {

    @Override
    public String getApi() {
        return "getWaitToVerifyList";
    }

    /**
     * Nothing here checks or defaults the values, so any field the caller never sets is still null
     * when the request is built.
     */
    private String pageIndex;
    private String pageSize;
    private String type;

    public ExamineVerifyApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public ExamineVerifyApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ExamineVerifyApi setType(String type) {
        this.type = type;
        return this;
    }
}
