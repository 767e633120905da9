/*
 * Holds one member record, with depName, entName, id and memberName all as text, plus a message
 * and an int state.
 */
package com.zalnonor.security.bean;

public class MemberRewardBean {

    private DataBean data;
    private String message;
    private int state;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    /**
     * Only getters exist, so these values never change through this class once the private fields
     * are filled.
     */
    public static class DataBean {

        private String depName;
        private String entName;
        private String id;
        private String memberName;

        public String getDepName() {
            return depName;
        }

        public String getEntName() {
            return entName;
        }

        public String getId() {
            return id;
        }

        public String getMemberName() {
            return memberName;
        }
    }
}
