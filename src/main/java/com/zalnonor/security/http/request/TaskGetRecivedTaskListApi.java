/*
 * Paged request for the "getRecivedTaskList" path with page index, page size and status as
 * strings. QualityRecivedBmzgListApi has the same fields and path, so both build equivalent
 * requests. Setters return this for chaining.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TaskGetRecivedTaskListApi implements IRequestApi {

    private String pageIndex;
    private String pageSize;
    private String status;


    @Override
    public String getApi() {
        return "getRecivedTaskList";
    }

    public TaskGetRecivedTaskListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public TaskGetRecivedTaskListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public TaskGetRecivedTaskListApi setStatus(String status) {
        this.status = status;
        return this;
    }
}
