/*
 * Request for workEmail/checkTask carrying an id, a reward and a status. All three are strings
 * stored by setters that each return the same object, so they can be chained.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class WorkEmailCheckTaskApi implements IRequestApi {

    private String id;
    private String reward;
    private String status;

    public WorkEmailCheckTaskApi setId(String id) {
        this.id = id;
        return this;
    }

    public WorkEmailCheckTaskApi setReward(String reward) {
        this.reward = reward;
        return this;
    }

    public WorkEmailCheckTaskApi setStatus(String status) {
        this.status = status;
        return this;
    }


    @Override
    public String getApi() {
        return "workEmail/checkTask";
    }
}
