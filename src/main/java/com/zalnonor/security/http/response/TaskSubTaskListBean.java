/*
 * Read-only record of one submission in a sub-task list, with ids, task name, executionDescrib
 * text, member name, add time and the isPass and isSubmit flags. The flags are strings rather than
 * booleans, so callers compare their text.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 子任务提交列表
 */
public class TaskSubTaskListBean {

    private String id;
    private String taskName;
    private String executionDescrib;
    private String isPass;
    private String isSubmit;
    private String addTime;
    private String memberName;

    public String getId() {
        return id;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getExecutionDescrib() {
        return executionDescrib;
    }

    public String getIsPass() {
        return isPass;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getMemberName() {
        return memberName;
    }
}
