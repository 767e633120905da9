/*
 * Paged query to "bigHiddenList", filtered by type and state. The four string fields are set
 * through chainable setters and read by the HTTP library as request parameters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class MajorHiddenExamineApi implements IRequestApi {

    @Override
    public String getApi() {
        return "bigHiddenList";
    }
    /**
     * Paging values arrive as strings, for example "1" and "10". type and state pass through with
     * no checks or defaults, so any left unset stay null.
     */
    private String pageIndex;
    private String pageSize;
    private String type;
    private String state;

    public MajorHiddenExamineApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public MajorHiddenExamineApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public MajorHiddenExamineApi setType(String type) {
        this.type = type;
        return this;
    }

    public MajorHiddenExamineApi setState(String state) {
        this.state = state;
        return this;
    }
}
