/*
 * Holds nineteen string fields describing sender, recipient, reply and task details, each behind a
 * plain getter and setter pair with no logic. Flags such as isReply, isCast and isSubmit are
 * strings rather than booleans, so their meaning depends on the values that callers store and
 * compare. The class implements Serializable so that instances can pass through Java
 * serialization.
 */
package com.zalnonor.security.http.response;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the runtime derives one from the class structure, so adding
 * or removing fields changes that identity and previously serialized forms no longer load.
 */
public class WorkEmailReportListBean implements Serializable {

    private String growth;
    private String reciveNameEntName;
    /**
     * A flag held as a string with no meaning attached here, so comparisons must use equals with
     * the exact text that the producer writes, and null means it was never set.
     */
    private String isReply;
    /**
     * Times such as this and replyTime are stored as text in no enforced format, so ordering by
     * them requires parsing; a plain string sort works only if every value uses the same
     * fixed-width layout.
     */
    private String addTime;
    private String sendMemberEntName;
    private String replyContent;
    private String sendMemberName;
    private String taskRequire;
    /**
     * Separate from taskReward further down; the two are never kept in step, so a caller must read
     * the one that its data source fills.
     */
    private String reward;
    private String id;
    private String taskContent;
    private String reciveName;
    private String replyTime;
    private String replyName;
    private String content;
    private String isCast;
    private String isSubmit;
    private String taskStatus;//任务状态
    private String taskReward;//任务奖励

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getTaskRequire() {
        return taskRequire;
    }

    public void setTaskRequire(String taskRequire) {
        this.taskRequire = taskRequire;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getReciveNameEntName() {
        return reciveNameEntName;
    }

    public void setReciveNameEntName(String reciveNameEntName) {
        this.reciveNameEntName = reciveNameEntName;
    }

    public String getSendMemberEntName() {
        return sendMemberEntName;
    }

    public void setSendMemberEntName(String sendMemberEntName) {
        this.sendMemberEntName = sendMemberEntName;
    }


    public String getIsCast() {
        return isCast;
    }

    public void setIsCast(String isCast) {
        this.isCast = isCast;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendMemberName() {
        return sendMemberName;
    }

    public void setSendMemberName(String sendMemberName) {
        this.sendMemberName = sendMemberName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getReciveName() {
        return reciveName;
    }

    public void setReciveName(String reciveName) {
        this.reciveName = reciveName;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getGrowth() {
        return growth;
    }

    public void setGrowth(String growth) {
        this.growth = growth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getIsReply() {
        return isReply;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskReward() {
        return taskReward;
    }

    public void setTaskReward(String taskReward) {
        this.taskReward = taskReward;
    }
}
