/*
 * Request for the "suggest/replySuggest" path with id, reward, reply content, reciveId,
 * taskRequire and status, all strings. It matches ReplyEmailApi field for field and differs in the
 * path getApi returns, so the class chosen decides which path the same values go to. Setters
 * assign one field each and return this, and fields never set stay null.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class SuggestReplySuggetsApi implements IRequestApi {

    private String id;
    private String reward;
    private String replyContent;
    private String reciveId;
    private String taskRequire;
    private String status;

    @Override
    public String getApi() {
        return "suggest/replySuggest";
    }

    public SuggestReplySuggetsApi setId(String id) {
        this.id = id;
        return this;
    }

    public SuggestReplySuggetsApi setReward(String reward) {
        this.reward = reward;
        return this;
    }

    public SuggestReplySuggetsApi setReplyContent(String replyContent) {
        this.replyContent = replyContent;
        return this;
    }

    public SuggestReplySuggetsApi setReciveId(String reciveId) {
        this.reciveId = reciveId;
        return this;
    }

    public SuggestReplySuggetsApi setTaskRequire(String taskRequire) {
        this.taskRequire = taskRequire;
        return this;
    }

    public SuggestReplySuggetsApi setStatus(String status) {
        this.status = status;
        return this;
    }
}
