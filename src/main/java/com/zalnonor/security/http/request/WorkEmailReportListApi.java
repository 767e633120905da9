/*
 * Paged request for workEmail/reportList that holds a page index, a page size, a type and a status
 * as strings, each set through a chainable setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class WorkEmailReportListApi implements IRequestApi {

    /**
     * Paging values are text, so page 3 with 15 rows is "3" and "15". A field that is never set
     * stays null.
     */
    private String pageIndex;
    private String pageSize;
    private String type;
    private String status;

    public WorkEmailReportListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public WorkEmailReportListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public WorkEmailReportListApi setType(String type) {
        this.type = type;
        return this;
    }

    public WorkEmailReportListApi setStatus(String status) {
        this.status = status;
        return this;
    }


    @Override
    public String getApi() {
        return "workEmail/reportList";
    }
}
