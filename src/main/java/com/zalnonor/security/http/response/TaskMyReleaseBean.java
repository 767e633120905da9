/*
 * Read-only record of one task the user published, with two ids (id and subId), name, content, the
 * receivedNumber and number counts, publish time and reward. Counts and time are kept as text, so
 * any comparison or sum needs parsing first.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 我发布的任务
 */
public class TaskMyReleaseBean {

    private String id;
    private String subId;
    private String taskName;
    private String taskContent;
    private String receivedNumber;
    private String number;
    private String pubTime;
    private String reward;

    public String getId() {
        return id;
    }

    public String getSubId() {
        return subId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public String getReceivedNumber() {
        return receivedNumber;
    }

    public String getNumber() {
        return number;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getReward() {
        return reward;
    }
}
