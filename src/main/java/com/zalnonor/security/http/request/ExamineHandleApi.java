/*
 * Sends a form to "saveForm" with five string parameters: a type, a suggestion id, a pass flag,
 * reply text and a reward. Each setter stores one value and returns the same object, so a call
 * site builds the whole form in one chain before handing it to the HTTP library.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ExamineHandleApi implements IRequestApi {
    @Override
    public String getApi() {
        return "saveForm";
    }

    /**
     * The field names serve as the parameter names, so renaming a field changes what the server
     * receives.
     */
    private String doesType;
    private String suggestId;
    private String isPass;
    private String replyContent;
    private String reward;

    public ExamineHandleApi setDoesType(String doesType) {
        this.doesType = doesType;
        return this;
    }

    public ExamineHandleApi setSuggestId(String suggestId) {
        this.suggestId = suggestId;
        return this;
    }

    public ExamineHandleApi setIsPass(String isPass) {
        this.isPass = isPass;
        return this;
    }

    public ExamineHandleApi setReplyContent(String replyContent) {
        this.replyContent = replyContent;
        return this;
    }

    public ExamineHandleApi setReward(String reward) {
        this.reward = reward;
        return this;
    }
}
