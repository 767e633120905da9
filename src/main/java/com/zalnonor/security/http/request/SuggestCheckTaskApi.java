/*
 * Request for the "suggest/checkTask" path with id, reward and status strings. Each setter assigns
 * only its own field and returns this, so the setters can be chained in any order.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class SuggestCheckTaskApi implements IRequestApi {

    private String reward;
    private String id;
    private String status;

    @Override
    public String getApi() {
        return "suggest/checkTask";
    }

    public SuggestCheckTaskApi setId(String id) {
        this.id = id;
        return this;
    }

    public SuggestCheckTaskApi setReward(String reward) {
        this.reward = reward;
        return this;
    }

    public SuggestCheckTaskApi setStatus(String status) {
        this.status = status;
        return this;
    }
}
