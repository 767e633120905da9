/*
 * Read-only detail of one task: name, content, publish time, taskRequire, executionDescrib,
 * picture path and goulReward.
 */
package com.zalnonor.security.http.bean;

public class TaskDetailBean {

    private String taskName;
    private String taskContent;
    private String publishTime;
    private String taskRequire;
    private String executionDescrib;
    /**
     * receivedNumber and number are strings, so comparing them, say 3 received of 10, needs
     * parsing; as text, "10" sorts before "3".
     */
    private String receivedNumber;
    private String number;
    private String goulReward;
    private String picPath;

    public String getTaskName() {
        return taskName;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTaskRequire() {
        return taskRequire;
    }

    public String getExecutionDescrib() {
        return executionDescrib;
    }

    public String getReceivedNumber() {
        return receivedNumber;
    }

    public String getNumber() {
        return number;
    }

    public String getGoulReward() {
        return goulReward;
    }

    public String getPicPath() {
        return picPath;
    }
}
