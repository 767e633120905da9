/*
 * Carries a leader overview response: a message, an integer state and a DataBean of ten totals,
 * each held as a String. The sample in the class comment quotes most counts but gives totalEmail,
 * totalError and totalSuggest as bare numbers, yet the fields still declare them String. Nothing
 * here parses or sums the values, so callers who need arithmetic must convert them.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;

public class LeaderPandectBean implements Serializable {

    /**
     * data : {"totalDiffcult":"0","totalProblem":"3688","totalRisk":"95","staffNum":"0","totalNeeds":"0","totalTask":"0","totalInjury":"80","totalEmail":1,"totalError":0,"totalSuggest":1}
     * message :
     * state : 0
     */

    private DataBean data;
    private String message;
    /**
     * Primitive int, 0 until set, and the sample's value is also 0, so an unset state and that
     * value look alike.
     */
    private int state;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null until setData has been called.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        // Replaces the whole totals object at once.
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Holds the totals; getters return exactly the text stored, or null for any total never set.
     */
    public static class DataBean {
        /**
         * totalDiffcult : 0
         * totalProblem : 3688
         * totalRisk : 95
         * staffNum : 0
         * totalNeeds : 0
         * totalTask : 0
         * totalInjury : 80
         * totalEmail : 1
         * totalError : 0
         * totalSuggest : 1
         */

        private String totalDiffcult;
        private String totalProblem;
        private String totalRisk;
        private String staffNum;
        private String totalNeeds;
        private String totalTask;
        private String totalInjury;
        /**
         * Declared String although the sample gives this key as the bare number 1.
         */
        private String totalEmail;
        /**
         * String here too, where the sample shows a bare 0.
         */
        private String totalError;
        private String totalSuggest;

        public String getTotalSuggest() {
            return totalSuggest;
        }

        public void setTotalSuggest(String totalSuggest) {
            this.totalSuggest = totalSuggest;
        }

        public String getTotalEmail() {
            return totalEmail;
        }

        public void setTotalEmail(String totalEmail) {
            this.totalEmail = totalEmail;
        }

        public String getTotalError() {
            return totalError;
        }

        public void setTotalError(String totalError) {
            this.totalError = totalError;
        }

        public String getTotalDiffcult() {
            return totalDiffcult;
        }

        public void setTotalDiffcult(String totalDiffcult) {
            this.totalDiffcult = totalDiffcult;
        }

        public String getTotalNeeds() {
            return totalNeeds;
        }

        public void setTotalNeeds(String totalNeeds) {
            this.totalNeeds = totalNeeds;
        }

        public String getTotalProblem() {
            return totalProblem;
        }

        public void setTotalProblem(String totalProblem) {
            this.totalProblem = totalProblem;
        }

        public String getStaffNum() {
            return staffNum;
        }

        public void setStaffNum(String staffNum) {
            this.staffNum = staffNum;
        }

        public String getTotalRisk() {
            return totalRisk;
        }

        public void setTotalRisk(String totalRisk) {
            this.totalRisk = totalRisk;
        }

        public String getTotalTask() {
            return totalTask;
        }

        public void setTotalTask(String totalTask) {
            this.totalTask = totalTask;
        }

        public String getTotalInjury() {
            return totalInjury;
        }

        public void setTotalInjury(String totalInjury) {
            this.totalInjury = totalInjury;
        }
    }
}
