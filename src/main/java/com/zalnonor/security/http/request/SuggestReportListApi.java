/*
 * Paged request for the "suggest/reportList" path. Page index and page size are strings, for
 * example "1" and "10", and type and status go with them. Each setter returns this, so all four
 * can be set in one chain.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class SuggestReportListApi implements IRequestApi {

    private String pageIndex;
    private String pageSize;
    private String type;
    private String status;

    @Override
    public String getApi() {
        return "suggest/reportList";
    }

    public SuggestReportListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public SuggestReportListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public SuggestReportListApi setType(String type) {
        this.type = type;
        return this;
    }

    public SuggestReportListApi setStatus(String status) {
        this.status = status;
        return this;
    }
}
