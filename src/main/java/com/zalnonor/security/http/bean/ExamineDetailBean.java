/*
 * Read-only holder for the detail of one task under examination, filled by Gson matching JSON keys
 * to field names; every value is a string except left.
 */
package com.zalnonor.security.http.bean;

public class ExamineDetailBean {

    private String title;
    private String taskContent;
    private String executionDescrib;
    /**
     * left is an int, so a missing key parses to 0 and a non-numeric value makes the Gson parse
     * fail instead of arriving as text.
     */
    private int left;
    private String canVerify;
    private String taskRequire;
    private String reward;
    private String evaluate;
    private String isPass;

    public String getTitle() {
        return title;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public String getExecutionDescrib() {
        return executionDescrib;
    }

    public int getLeft() {
        return left;
    }

    public String getCanVerify() {
        return canVerify;
    }

    public String getTaskRequire() {
        return taskRequire;
    }

    public String getReward() {
        return reward;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getIsPass() {
        return isPass;
    }
}
