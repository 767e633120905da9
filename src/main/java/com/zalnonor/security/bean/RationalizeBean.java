/*
 * Lists suggestion records: each DataBean holds entName, memberName, addTime, suggestion and reply
 * text, several status flags as strings, three reward permissions as booleans and three reward
 * amounts as ints, beside a message and an int state.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;
import java.util.List;

public class RationalizeBean {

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
     * Serializable lets one record move through Java serialization apart from the outer wrapper,
     * which does not implement it.
     */
    public static class DataBean implements Serializable {

        private String entName;
        private String addTime;
        private String suggestContent;
        /**
         * isReply, isPass, isCast and isDid are strings, so their tests are textual and an
         * unassigned one is null.
         */
        private String isReply;
        private String isPass;
        private String isCast;
        private String memberName;
        private String isDid;
        private String id;
        private String picPath;
        private String replyContent;
        /**
         * The three boolean flags and three int amounts share stems (reward, addReward,
         * depReward), and the flags default to false and the amounts to 0 when unassigned.
         */
        private boolean canReward;
        private boolean canAddReward;
        private boolean canDepReward;
        /**
         * Because they are ints, the amounts can be summed directly: reward 5, addReward 3 and
         * depReward 2 make 10.
         */
        private int reward;
        private int addReward;
        private int depReward;

        public String getEntName() {
            return entName;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getSuggestContent() {
            return suggestContent;
        }

        public String getIsReply() {
            return isReply;
        }

        public String getIsPass() {
            return isPass;
        }

        public String getIsCast() {
            return isCast;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getIsDid() {
            return isDid;
        }

        public String getId() {
            return id;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public boolean isCanReward() {
            return canReward;
        }

        public boolean isCanAddReward() {
            return canAddReward;
        }

        public boolean isCanDepReward() {
            return canDepReward;
        }

        public int getReward() {
            return reward;
        }

        public int getAddReward() {
            return addReward;
        }

        public int getDepReward() {
            return depReward;
        }
    }
}
