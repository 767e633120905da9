/*
 * Paged list request for the "getMyWzzlDangerList" path. Page index and size are kept as strings,
 * so a caller passes text such as "1" and "10", and type and state are sent alongside them. Each
 * setter returns this, so all four can be chained before sending.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class QualityHiddenTroubleApi implements IRequestApi {

    private String pageIndex;
    private String pageSize;
    private String type;
    private String state;

    @Override
    public String getApi() {
        return "getMyWzzlDangerList";
    }

    public QualityHiddenTroubleApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public QualityHiddenTroubleApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public QualityHiddenTroubleApi setType(String type) {
        this.type = type;
        return this;
    }

    public QualityHiddenTroubleApi setState(String state) {
        this.state = state;
        return this;
    }
}
