/*
 * Holds a response envelope made of a code, a message, string data, a success flag and one nested
 * SubDataBean record, all as plain mutable properties with no checks. Callers fill it through
 * setters and read it through getters, and nothing is computed. SubDataBean is serializable like
 * the outer class, so a whole instance, nested record included, can go through Java serialization.
 */
package com.zalnonor.security.http.response;

import java.io.Serializable;

/**
 * <pre>
 *     desc  :  微课堂
 * </pre>
 */

public class EveryWeekStartBean implements Serializable {

    private String code;
    private String msg;
    private String data;
    /**
     * Stays null until setSubData is called, so callers must check it before reading its fields.
     */
    private SubDataBean subData;
    /**
     * This is a Boolean wrapper and can be null, so unboxing it into a boolean while it is unset
     * throws NullPointerException.
     */
    private Boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public SubDataBean getSubData() {
        return subData;
    }

    public void setSubData(SubDataBean subData) {
        this.subData = subData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * It is static, so it can be built without an outer instance. It carries the same eight fields
     * as EveryweekExamStartBean, but the two types are not interchangeable.
     */
    public static class SubDataBean implements Serializable {
        private String weekExamId;
        private String logId;
        private String weekExamName;
        /**
         * Counts and scores here are Strings, so a caller must parse them before any arithmetic;
         * for example "10" needs Integer.parseInt.
         */
        private String itemNumber;
        private String totalScore;
        private String jgScore;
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
}
