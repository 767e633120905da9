/*
 * Paged request for train/myTrain holding a category type, a page index and a page size as
 * strings. The setters only store their argument and return the same object.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TrainMyTrainApi implements IRequestApi {

    private String cateType;
    private String pageIndex;
    private String pageSize;

    public TrainMyTrainApi setCateType(String cateType) {
        this.cateType = cateType;
        return this;
    }

    public TrainMyTrainApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public TrainMyTrainApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String getApi() {
        return "train/myTrain";
    }
}
