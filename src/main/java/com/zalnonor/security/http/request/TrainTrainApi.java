/*
 * Request for the train/train path holding longTime, submitTime and a train item id as strings.
 * Any time value must already be formatted as text by the caller, and each setter returns this for
 * chaining.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TrainTrainApi implements IRequestApi {

    private String longTime ;
    private String submitTime;
    private String trainItemId;

    public TrainTrainApi setLongTime(String longTime) {
        this.longTime = longTime;
        return this;
    }

    public TrainTrainApi setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
        return this;
    }

    public TrainTrainApi setTrainItemId(String trainItemId) {
        this.trainItemId = trainItemId;
        return this;
    }

    @Override
    public String getApi() {
        return "train/train";
    }
}
