/*
 * Holds one task record as sixteen mutable properties with plain accessors and no validation. Most
 * values are Strings, including status markers and counts. reward is a primitive double and size
 * is a primitive int. Nothing is computed or cross-checked here; for instance, goalReward and
 * reward are stored separately and never reconciled.
 */
package com.zalnonor.security.http.response;

/**
 * <pre>
 *     desc  :  成长中心  我的任务
 * </pre>
 */

public class MyTasksBean {
    /**
     * isReward and isPass are Strings rather than booleans, so callers test them by string
     * comparison, and an unset value is null.
     */
    private String isReward;     //是否被领取
    private String isPass;       //是否被认领（自任务）
    private String  noticeNumber;
    private String  executionDescrib;
    private String  pubperson;
    /**
     * A primitive double, so it defaults to 0.0 and cannot be null, which means an unset reward
     * cannot be told apart from a zero reward.
     */
    private double reward;
    private String  pubTime;
    private String id;
    private String receivedNumber;
    /**
     * goalReward is text while reward is a number, so comparing them means parsing goalReward
     * first; for example, "5.5" becomes 5.5 through Double.parseDouble.
     */
    private String goalReward;
    private String depName;
    private String number;
    private String type;
    private String taskContent;
    private String taskName;
    /**
     * A primitive int that defaults to 0. It is stored as given and not derived from any other
     * field.
     */
    private int size;

    public String getIsReward() {
        return isReward;
    }

    public void setIsReward(String isReward) {
        this.isReward = isReward;
    }

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public String getNoticeNumber() {
        return noticeNumber;
    }

    public void setNoticeNumber(String noticeNumber) {
        this.noticeNumber = noticeNumber;
    }

    public String getExecutionDescrib() {
        return executionDescrib;
    }

    public void setExecutionDescrib(String executionDescrib) {
        this.executionDescrib = executionDescrib;
    }

    public String getPubperson() {
        return pubperson;
    }

    public void setPubperson(String pubperson) {
        this.pubperson = pubperson;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReceivedNumber() {
        return receivedNumber;
    }

    public void setReceivedNumber(String receivedNumber) {
        this.receivedNumber = receivedNumber;
    }

    public String getGoalReward() {
        return goalReward;
    }

    public void setGoalReward(String goalReward) {
        this.goalReward = goalReward;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
