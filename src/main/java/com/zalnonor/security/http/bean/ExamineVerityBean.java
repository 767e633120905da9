/*
 * Read-only record of one member's submission on a task: content, member name, task id, time, and
 * the isReward and isSubmit flags, which are strings rather than booleans.
 */
package com.zalnonor.security.http.bean;

public class ExamineVerityBean {

    private String content;
    private String isReward;
    private String isSubmit;
    private String memberName;
    private String taskId;
    private String time;

    public String getContent() {
        return content;
    }

    public String getIsReward() {
        return isReward;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTime() {
        return time;
    }
}
