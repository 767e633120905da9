/*
 * Paged request for the "riskList" path carrying page index and size as text, plus state and
 * manager values. Each setter stores its argument unchanged and returns this, allowing one chain
 * such as setPageIndex("1").setPageSize("10").
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class RiskListApi implements IRequestApi {

    private String pageIndex;
    private String pageSize;
    private String state;
    private String manager;

    @Override
    public String getApi() {
        return "riskList";
    }

    public RiskListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public RiskListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public RiskListApi setState(String state) {
        this.state = state;
        return this;
    }

    public RiskListApi setManager(String manager) {
        this.manager = manager;
        return this;
    }
}
