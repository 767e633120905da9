/*
 * Read-only record of one task open for claiming, with its id, name, content, creator, reward and
 * the receivedNumber and number counts. Every field is a string and only getters exist, so callers
 * must parse the counts before doing arithmetic with them.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 可领取任务
 */
public class TaskGetTaskListBean {

    private String id;
    private String taskName;
    private String taskContent;
    private String receivedNumber;
    private String number;
    private String goalReward;
    private String createName;

    public String getId() {
        return id;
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

    public String getGoalReward() {
        return goalReward;
    }

    public String getCreateName() {
        return createName;
    }
}
