/*
 * Paged request for the "riskReportList" path with only page index and page size. Both are strings
 * such as "1" and "10", set through chainable setters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class RiskReportListApi implements IRequestApi {

    private String pageIndex;
    private String pageSize;

    @Override
    public String getApi() {
        return "riskReportList";
    }


    public RiskReportListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public RiskReportListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
