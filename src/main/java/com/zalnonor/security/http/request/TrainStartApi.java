/*
 * Request for the train/start path carrying a single train item id, set through a chainable
 * setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TrainStartApi implements IRequestApi {

    private String trainItemId;

    public TrainStartApi setTrainItemId(String trainItemId) {
        this.trainItemId = trainItemId;
        return this;
    }

    @Override
    public String getApi() {
        return "train/start";
    }
}
