/*
 * Request for the train/signUp path that carries one train id, stored by a setter that returns
 * this.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TrainSignUpApi implements IRequestApi {

    private String trainId;

    public TrainSignUpApi setTrainId(String trainId) {
        this.trainId = trainId;
        return this;
    }

    @Override
    public String getApi() {
        return "train/signUp";
    }
}
