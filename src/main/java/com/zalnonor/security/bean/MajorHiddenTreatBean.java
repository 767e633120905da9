/*
 * Models a list response whose items carry member, verifier and affect names, a text state,
 * content, addTime, picPath and id, beside a top-level message and an int state.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;
import java.util.List;

public class MajorHiddenTreatBean {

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

    /**
     * Serializable lets a single record pass through Java serialization on its own, although the
     * outer wrapper does not implement it.
     */
    public static class DataBean implements Serializable {

        private String memberName;
        private String verifyName;
        /**
         * This item state is a String and separate from the outer int state, so comparisons on it
         * must be textual.
         */
        private String state;
        private String content;
        private String id;
        private String addTime;
        private String affectName;
        private String picPath;

        public String getMemberName() {
            return memberName;
        }

        public String getVerifyName() {
            return verifyName;
        }

        public String getState() {
            return state;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getAffectName() {
            return affectName;
        }

        public String getPicPath() {
            return picPath;
        }
    }
}
