/*
 * Submits a verdict to "doVerify" with four values: the item id, a reward, an evaluation text and
 * a pass flag. Each is set through a chainable setter and read by the HTTP library as a parameter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ExamineDetailSubmitApi implements IRequestApi {
    @Override
    public String getApi() {
        return "doVerify";
    }
    /**
     * All four values are strings, so the caller must format a numeric reward or a boolean-like
     * pass flag. Anything it leaves unset stays null.
     */
    private String subId;
    private String reward;
    private String evaluate;
    private String isPass;

    public ExamineDetailSubmitApi setSubId(String subId) {
        this.subId = subId;
        return this;
    }

    public ExamineDetailSubmitApi setReward(String reward) {
        this.reward = reward;
        return this;
    }

    public ExamineDetailSubmitApi setEvaluate(String evaluate) {
        this.evaluate = evaluate;
        return this;
    }

    public ExamineDetailSubmitApi setIsPass(String isPass) {
        this.isPass = isPass;
        return this;
    }
}
