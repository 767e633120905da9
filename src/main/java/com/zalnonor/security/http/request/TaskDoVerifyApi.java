/*
 * Request for the "doVerify" path with isPass, evaluate, reward and subId, all strings, so the
 * pass flag travels as text rather than a boolean. The setters are declared in a different order
 * from the fields, but each assigns only its own, so call order does not matter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TaskDoVerifyApi implements IRequestApi {

    private String isPass;
    private String evaluate;
    private String reward;
    private String subId;

    @Override
    public String getApi() {
        return "doVerify";
    }

    public TaskDoVerifyApi setIsPass(String isPass) {
        this.isPass = isPass;
        return this;
    }

    public TaskDoVerifyApi setSubId(String subId) {
        this.subId = subId;
        return this;
    }

    public TaskDoVerifyApi setReward(String reward) {
        this.reward = reward;
        return this;
    }

    public TaskDoVerifyApi setEvaluate(String evaluate) {
        this.evaluate = evaluate;
        return this;
    }
}
