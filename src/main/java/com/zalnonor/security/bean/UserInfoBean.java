/*
 * Wraps one DataBean with an int state, a message and a subData string. All DataBean fields are
 * settable except sessionId, so a DataBean built or edited in code can take new account details
 * but keeps whatever sessionId it was filled with, null for a new instance.
 */
package com.zalnonor.security.bean;

public class UserInfoBean {

    private DataBean data;
    private String message;
    private int state;
    /**
     * A String alongside data, with no structure given to it here.
     */
    private String subData;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public String getSubData() {
        return subData;
    }

    public static class DataBean {

        private String depName;
        private String entId;
        private String memberId;
        /**
         * Read-only, because no setter exists, so code outside this class can't assign it.
         */
        private String sessionId;
        private String workType;
        private String account;
        private String password;

        public String getDepName() {
            return depName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public String getEntId() {
            return entId;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getWorkType() {
            return workType;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
