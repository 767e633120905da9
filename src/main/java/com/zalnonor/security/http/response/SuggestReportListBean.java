/*
 * Holds one suggestion-report record as twenty String properties with plain accessors, and
 * implements Serializable; because every field is a String, a full instance can be serialized. No
 * value is parsed, validated or computed here. Flags such as isReply, isCast and isSubmit are
 * text, not booleans. Accessors are declared in a different order from the fields, which has no
 * effect on behavior.
 */
package com.zalnonor.security.http.response;

import java.io.Serializable;

/**
 * <pre>
 *     desc  :  接受合理化建议
 * </pre>
 */

public class SuggestReportListBean implements Serializable {

    /**
     * content and replyContent are separate fields, so setting a reply does not clear or change
     * the original content.
     */
    private String content;
    private String sendMemberName;
    private String replyTime;
    private String reciveName;
    private String reciveNameEntName;
    private String sendMemberEntName;
    private String replyName;
    /**
     * growth, reward and taskReward are all Strings held independently, and nothing keeps them in
     * step. Adding them needs parsing first, because "3" plus "2" as text gives "32".
     */
    private String growth;
    private String id;
    private String replyContent;
    /**
     * isReply is text, so a check must compare its string value, and an unset value reads as null
     * rather than false.
     */
    private String isReply;
    /**
     * taskStatus is a free String, and this class defines no allowed set of values for it.
     */
    private String taskStatus;
    private String taskReward;
    private String taskContent;
    private String taskRequire;
    private String pic;
    private String reward;
    /**
     * addTime and replyTime are Strings, so no date parsing or time-zone handling happens here.
     * Ordering them as text matches time order only if their format sorts that way.
     */
    private String addTime;
    private String isCast;
    /**
     * isCast and isSubmit, like isReply, are independent String flags with no checks between them.
     */
    private String isSubmit;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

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
