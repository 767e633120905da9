/*
 * Paged request for train/trainItemList. A page index, a page size and a train id are stored as
 * strings through setters that return the same object, so a caller can chain all three.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TrainItemListApi implements IRequestApi {

    private String pageIndex;
    private String pageSize;
    private String trainId;

    public TrainItemListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public TrainItemListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public TrainItemListApi setTrainId(String trainId) {
        this.trainId = trainId;
        return this;
    }

    @Override
    public String getApi() {
        return "train/trainItemList";
    }
}
