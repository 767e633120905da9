/*
 * Request for the "riskCheck" path that sends a status, a riskId, reply content and a reward. All
 * four are strings with independent chainable setters, so a caller sets only the ones it needs and
 * the rest remain null.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class RiskCheckApi implements IRequestApi {

    private String status;
    private String riskId;
    private String replyContent;
    private String reward;

    @Override
    public String getApi() {
        return "riskCheck";
    }

    public RiskCheckApi setStatus(String status) {
        this.status = status;
        return this;
    }

    public RiskCheckApi setRiskId(String riskId) {
        this.riskId = riskId;
        return this;
    }

    public RiskCheckApi setReplyContent(String replyContent) {
        this.replyContent = replyContent;
        return this;
    }

    public RiskCheckApi setReward(String reward) {
        this.reward = reward;
        return this;
    }
}
