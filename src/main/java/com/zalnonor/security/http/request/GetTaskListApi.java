/*
 * Paged request for "getTaskList". Index and size are strings, so the caller converts numbers
 * itself, for example setPageIndex("1").
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class GetTaskListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "getTaskList";
    }
    private String pageIndex;
    private String pageSize;

    public GetTaskListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public GetTaskListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
