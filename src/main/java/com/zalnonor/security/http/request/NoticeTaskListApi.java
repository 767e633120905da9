/*
 * Paged request for "getNoticeTaskList". The index and size strings are set through chainable
 * setters and read by the HTTP library as parameters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class NoticeTaskListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "getNoticeTaskList";
    }

    private String pageIndex;
    private String pageSize;

    public NoticeTaskListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public NoticeTaskListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
