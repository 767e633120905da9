/*
 * Request for the "replyEmail" path carrying reply text, a reward and an emailId. ReplyEmailApi
 * returns "workEmail/replyEmail" instead, so the two classes reach different paths despite similar
 * fields. Setters return this.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ReplyConsultDetailsSubmitApi implements IRequestApi {

    private String replyContent;
    private String reward;
    private String emailId;

    @Override
    public String getApi() {
        return "replyEmail";
    }

    public ReplyConsultDetailsSubmitApi setReplyContent(String replyContent) {
        this.replyContent = replyContent;
        return this;
    }

    public ReplyConsultDetailsSubmitApi setReward(String reward) {
        this.reward = reward;
        return this;
    }

    public ReplyConsultDetailsSubmitApi setEmailId(String emailId) {
        this.emailId = emailId;
        return this;
    }
}
