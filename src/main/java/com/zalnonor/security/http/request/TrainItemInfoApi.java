/*
 * Request for the train/trainItemInfo path, carrying one item id that its chainable setter stores
 * unchanged.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TrainItemInfoApi implements IRequestApi {

    private String itemId;

    public TrainItemInfoApi setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    @Override
    public String getApi() {
        return "train/trainItemInfo";
    }
}
