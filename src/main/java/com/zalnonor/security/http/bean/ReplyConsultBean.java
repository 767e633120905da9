/*
 * Read-only, Serializable record of one consultation: its content, member name, add time, reply
 * content, reward and the isCast, isDid and isReply flags.
 */
package com.zalnonor.security.http.bean;

import java.io.Serializable;

public class ReplyConsultBean implements Serializable {

    private String addTime;
    private String content;
    private String id;
    private String isCast;
    private String isDid;
    private String isReply;
    private String memberName;
    private String replyContent;
    /**
     * reward is a string; any arithmetic on it needs parsing and a fallback for null or
     * non-numeric text.
     */
    private String reward;

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIsCast() {
        return isCast;
    }

    public String getIsDid() {
        return isDid;
    }

    public String getIsReply() {
        return isReply;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReward() {
        return reward;
    }
}
