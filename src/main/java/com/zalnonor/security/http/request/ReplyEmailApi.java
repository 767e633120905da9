/*
 * Request for the "workEmail/replyEmail" path with six text values: id, reward, reply content,
 * reciveId, taskRequire and status. SuggestReplySuggetsApi declares the same six fields but
 * returns "suggest/replySuggest". Each setter only assigns its own field and returns this, so the
 * setters can be called in any order.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ReplyEmailApi implements IRequestApi {

    private String reward;
    private String replyContent;
    private String reciveId;
    private String taskRequire;
    private String status;
    private String id;

    @Override
    public String getApi() {
        return "workEmail/replyEmail";
    }

    public ReplyEmailApi setId(String id) {
        this.id = id;
        return this;
    }

    public ReplyEmailApi setReward(String reward) {
        this.reward = reward;
        return this;
    }

    public ReplyEmailApi setReplyContent(String replyContent) {
        this.replyContent = replyContent;
        return this;
    }

    public ReplyEmailApi setReciveId(String reciveId) {
        this.reciveId = reciveId;
        return this;
    }

    public ReplyEmailApi setTaskRequire(String taskRequire) {
        this.taskRequire = taskRequire;
        return this;
    }

    public ReplyEmailApi setStatus(String status) {
        this.status = status;
        return this;
    }
}
