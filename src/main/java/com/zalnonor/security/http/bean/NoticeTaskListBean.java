/*
 * One task in a notice list: task id, name, content, type and goalReward, all strings read through
 * getters after Gson fills them by field name.
 */
package com.zalnonor.security.http.bean;

public class NoticeTaskListBean {

    private String goalReward;
    private String taskContent;
    private String taskName;
    private String type;
    private String taskId;

    public String getGoalReward() {
        return goalReward;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getType() {
        return type;
    }

    public String getTaskId() {
        return taskId;
    }
}
