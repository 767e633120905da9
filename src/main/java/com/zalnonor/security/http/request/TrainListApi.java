/*
 * Paged request for train/trainList with a page index, a page size and a category string. Each is
 * set through a chainable setter and stays null if never set.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TrainListApi implements IRequestApi {

    private String pageIndex;
    private String pageSize;
    private String trainCate;

    public TrainListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public TrainListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public TrainListApi setTrainCate(String trainCate) {
        this.trainCate = trainCate;
        return this;
    }

    @Override
    public String getApi() {
        return "train/trainList";
    }
}
