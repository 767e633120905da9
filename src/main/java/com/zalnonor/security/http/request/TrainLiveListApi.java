/*
 * Paged request for train/trainLiveList that takes only a page index and a page size, both strings
 * stored by chainable setters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TrainLiveListApi implements IRequestApi {

    private String pageIndex;
    private String pageSize;

    public TrainLiveListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public TrainLiveListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String getApi() {
        return "train/trainLiveList";
    }
}
