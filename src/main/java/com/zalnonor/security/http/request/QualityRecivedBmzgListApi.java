/*
 * Paged request for the "getRecivedTaskList" path with page index, page size and status, all as
 * strings. TaskGetRecivedTaskListApi declares the same three fields and returns the same path, so
 * the two classes build equivalent requests.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class QualityRecivedBmzgListApi implements IRequestApi {

    private String pageIndex;
    private String pageSize;
    private String status;

    @Override
    public String getApi() {
        return "getRecivedTaskList";
    }

    public QualityRecivedBmzgListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public QualityRecivedBmzgListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public QualityRecivedBmzgListApi setStatus(String status) {
        this.status = status;
        return this;
    }
}
