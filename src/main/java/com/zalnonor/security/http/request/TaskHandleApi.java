/*
 * Collects up to ten string parameters for the saveHidden endpoint through chainable setters, so a
 * caller can build the whole request in one expression. Each setter only stores its argument and
 * returns the same object. Nothing is checked or converted, and a field that is never set stays
 * null. The EasyHttp library reads these fields together with getApi to form the request.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TaskHandleApi implements IRequestApi {

    /**
     * Every value is kept as a String, including the ones named for ids, rewards and statuses, so
     * the caller must format numbers and flags as text itself.
     */
    private String dangerId;
    private String isPass;
    private String replyContent;
    private String reward;
    private String taskRequire;
    private String taskMemberId;
    private String taskReward;
    private String addReward;
    private String taskStatus;
    private String type;

    public TaskHandleApi setDangerId(String dangerId) {
        this.dangerId = dangerId;
        return this;
    }

    public TaskHandleApi setIsPass(String isPass) {
        this.isPass = isPass;
        return this;
    }

    public TaskHandleApi setReplyContent(String replyContent) {
        this.replyContent = replyContent;
        return this;
    }

    public TaskHandleApi setReward(String reward) {
        this.reward = reward;
        return this;
    }

    public TaskHandleApi setTaskRequire(String taskRequire) {
        this.taskRequire = taskRequire;
        return this;
    }

    public TaskHandleApi setTaskMemberId(String taskMemberId) {
        this.taskMemberId = taskMemberId;
        return this;
    }

    public TaskHandleApi setTaskReward(String taskReward) {
        this.taskReward = taskReward;
        return this;
    }

    public TaskHandleApi setAddReward(String addReward) {
        this.addReward = addReward;
        return this;
    }

    public TaskHandleApi setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
        return this;
    }

    public TaskHandleApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "saveHidden";
    }
}
