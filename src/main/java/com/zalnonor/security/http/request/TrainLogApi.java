/*
 * Paged request for train/trainLog that adds a train item id to the page index and page size. All
 * three are strings, and each setter returns this for chaining.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TrainLogApi implements IRequestApi {

    private String pageIndex;
    private String pageSize;
    private String trainItemId;

    public TrainLogApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public TrainLogApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public TrainLogApi setTrainItemId(String trainItemId) {
        this.trainItemId = trainItemId;
        return this;
    }

    @Override
    public String getApi() {
        return "train/trainLog";
    }
}
