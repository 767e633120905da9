/*
 * Request for the train/getInfo path carrying one train id, stored unchanged by its chainable
 * setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TrainingGetInfoApi implements IRequestApi {

    private String trainId;

    public TrainingGetInfoApi setTrainId(String trainId) {
        this.trainId = trainId;
        return this;
    }

    @Override
    public String getApi() {
        return "train/getInfo";
    }
}
