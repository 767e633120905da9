/*
 * Lists member rows, each with memberName, content, time, isSubmit, isPass and memberTaskId as
 * text, plus a message and an int state.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class QualityMyWzzlBmzgListBean {

    private List<DataBean> data;
    private String message;
    private int state;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String memberName;
        private String content;
        private String time;
        /**
         * isSubmit and isPass are text flags, and an unassigned one is null.
         */
        private String isSubmit;
        private String isPass;
        /**
         * Rows carry memberTaskId rather than id, so any lookup of a row must use it.
         */
        private String memberTaskId;

        public String getMemberName() {
            return memberName;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getIsSubmit() {
            return isSubmit;
        }

        public String getIsPass() {
            return isPass;
        }

        public String getMemberTaskId() {
            return memberTaskId;
        }
    }
}
