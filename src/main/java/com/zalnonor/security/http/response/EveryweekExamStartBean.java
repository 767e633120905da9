/*
 * Holds one exam-start record as eight mutable properties with plain accessors and no validation.
 * It implements Serializable, so instances can go through Java serialization. Its fields match
 * EveryWeekStartBean.SubDataBean one for one, but neither type extends the other, so copying
 * between them is done field by field.
 */
package com.zalnonor.security.http.response;

import java.io.Serializable;

/**
 * <pre>
 *     desc  :  微课堂
 * </pre>
 */
public class EveryweekExamStartBean implements Serializable{

    private String weekExamId;
    private String logId;
    private String weekExamName;
    private String itemNumber;
    /**
     * totalScore and jgScore are Strings, so compare them after parsing, because text order
     * differs from numeric order.
     */
    private String totalScore;
    private String jgScore;
    /**
     * last and fast are Boolean wrappers that stay null until set, so unboxing them without a
     * check can throw NullPointerException.
     */
    private Boolean last;
    private Boolean fast;

    public String getWeekExamId() {
        return weekExamId;
    }

    public void setWeekExamId(String weekExamId) {
        this.weekExamId = weekExamId;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getWeekExamName() {
        return weekExamName;
    }

    public void setWeekExamName(String weekExamName) {
        this.weekExamName = weekExamName;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getJgScore() {
        return jgScore;
    }

    public void setJgScore(String jgScore) {
        this.jgScore = jgScore;
    }

    public Boolean getLast() {
        return last;
    }

    public void setLast(Boolean last) {
        this.last = last;
    }

    public Boolean getFast() {
        return fast;
    }

    public void setFast(Boolean fast) {
        this.fast = fast;
    }
}
