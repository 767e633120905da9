/*
 * Holds an int state, a message, a countNumber string and a list of entries; each entry carries
 * sixteen strings, several with names starting with is. Only getters exist on both levels, so
 * values arrive by reflection or stay null and 0. DataBean is Serializable while the outer class
 * is not, so an entry can be serialized by itself.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;
import java.util.List;

public class HiddenTreatBean {

    /**
     * countNumber is a String, not an int, so any total built from it needs a parse, and it is
     * held apart from the size of data; nothing here ties the two together.
     */
    private String countNumber;
    private List<DataBean> data;
    private String message;
    private int state;

    public String getCountNumber() {
        return countNumber;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public static class DataBean implements Serializable {

        private String entName;
        private String addTime;
        private String dangerContent;
        private String replyContent;
        private String memberName;
        private String type;
        private String isPass;
        private String picPath;
        private String id;
        private String memberId;
        /**
         * isCast, isDid, isReply and the two reward fields are strings rather than booleans, so
         * callers compare their text; none is checked here.
         */
        private String isCast;
        private String isDid;
        private String isReply;
        private String org;
        private String isGroupReward;
        private String isEntReward;

        public String getEntName() {
            return entName;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getDangerContent() {
            return dangerContent;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getType() {
            return type;
        }

        public String getIsPass() {
            return isPass;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getId() {
            return id;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getIsCast() {
            return isCast;
        }

        public String getIsDid() {
            return isDid;
        }

        public String getIsReply() {
            return isReply;
        }

        public String getOrg() {
            return org;
        }

        public String getIsGroupReward() {
            return isGroupReward;
        }

        public String getIsEntReward() {
            return isEntReward;
        }
    }
}
