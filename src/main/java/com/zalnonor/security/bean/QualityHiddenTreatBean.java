/*
 * Models a paged list response of records: a message, an integer state, a count, a page total and
 * a list of DataBean rows. Each DataBean holds one record's text, digit-code status flags, reward
 * amounts, picture paths and time, with the three reward amounts as ints and the flags as Strings.
 * All members are plain getters and setters over fields whose names match the sample keys, with no
 * parsing, validation or defaults beyond Java's own.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;
import java.util.List;

public class QualityHiddenTreatBean implements Serializable {

    /**
     * data : [{"entName":"","dangerContent":"厂房","secondType":"1","replyContent":"23","addReward":0,"isGroupReward":"0","id":"fc078231e79a4d5baa759c82b47cc262","isDid":"2","picPath":"http://203.0.113.10:8084/imgFile/user/20190425/15563041630129217.jpg;http://203.0.113.10:8084/imgFile/user/20190425/15563041630178480.jpg","org":"班组","type":"2","reward":0,"addTime":"2019-04-25 17:32","depReward":0,"isReply":"2","memberId":"","isCast":"2","isPass":"1","memberName":"","isEntReward":"0","isCastToBmzzg":"2"}]
     * countNumber : 26
     * message :
     * state : 0
     */

    private String countNumber;
    private String message;
    /**
     * Primitive int, 0 until set, the same value the sample shows.
     */
    private int state;
    /**
     * Null until setData is called; getData returns the stored list itself, not a copy.
     */
    private List<DataBean> data;
    /**
     * Absent from the sample; as an int it stays 0 unless set, so a reply without it reads as zero
     * pages.
     */
    private int totalPages;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getCountNumber() {
        return countNumber;
    }

    public void setCountNumber(String countNumber) {
        this.countNumber = countNumber;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        // Stores the given list reference, so later changes to that list show through getData.
        this.data = data;
    }

    /**
     * Implements Serializable on its own, so one record can be serialized apart from the outer
     * response.
     */
    public static class DataBean implements Serializable{
        /**
         * entName :
         * dangerContent : 厂房
         * secondType : 1
         * replyContent : 23
         * addReward : 0
         * isGroupReward : 0
         * id : fc078231e79a4d5baa759c82b47cc262
         * isDid : 2
         * picPath : http://203.0.113.10:8084/imgFile/user/20190425/15563041630129217.jpg;http://203.0.113.10:8084/imgFile/user/20190425/15563041630178480.jpg
         * org : 班组
         * type : 2
         * reward : 0
         * addTime : 2019-04-25 17:32
         * depReward : 0
         * isReply : 2
         * memberId :
         * isCast : 2
         * isPass : 1
         * memberName :
         * isEntReward : 0
         * isCastToBmzzg : 2
         */

        private String entName;
        private String dangerContent;
        /**
         * Held as text beside type; both are digit strings in the sample.
         */
        private String secondType;
        private String replyContent;
        /**
         * The three reward fields are ints and read 0 when unset, which matches the sample's 0
         * values.
         */
        private int addReward;
        /**
         * Status flags such as this one are Strings holding digit codes like "0" or "2" in the
         * sample, so compare them as strings, not numbers.
         */
        private String isGroupReward;
        /**
         * Record identifier as a String; nothing here checks its format or uniqueness.
         */
        private String id;
        private String isDid;
        /**
         * One String that, in the sample, holds two image addresses joined by a semicolon; no
         * method here splits it.
         */
        private String picPath;
        private String org;
        private String type;
        private int reward;
        /**
         * Date and time as text to the minute in the sample; kept unparsed.
         */
        private String addTime;
        private int depReward;
        private String isReply;
        private String memberId;
        private String isCast;
        /**
         * Another digit-code String; the sample gives 1 here, while isReply and isCast give 2.
         */
        private String isPass;
        private String memberName;
        private String isEntReward;
        private String isCastToBmzzg;
        /**
         * Not in the sample; stays null unless setPlace is called.
         */
        private String place;

        public String getIsCastToBmzzg() {
            return isCastToBmzzg;
        }

        public void setIsCastToBmzzg(String isCastToBmzzg) {
            this.isCastToBmzzg = isCastToBmzzg;
        }

        /**
         * Returns the int as stored, so 0 may mean unset or an actual zero reward.
         */
        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getOrg() {
            return org;
        }

        public void setOrg(String org) {
            this.org = org;
        }

        public String getIsCast() {
            return isCast;
        }

        public void setIsCast(String isCast) {
            this.isCast = isCast;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getIsDid() {
            return isDid;
        }

        public void setIsDid(String isDid) {
            this.isDid = isDid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSecondType() {
            return secondType;
        }

        public void setSecondType(String secondType) {
            this.secondType = secondType;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getDangerContent() {
            return dangerContent;
        }

        public void setDangerContent(String dangerContent) {
            this.dangerContent = dangerContent;
        }

        public String getIsGroupReward() {
            return isGroupReward;
        }

        public void setIsGroupReward(String isGroupReward) {
            this.isGroupReward = isGroupReward;
        }

        public String getIsEntReward() {
            return isEntReward;
        }

        public void setIsEntReward(String isEntReward) {
            this.isEntReward = isEntReward;
        }

        public int getAddReward() {
            return addReward;
        }

        public void setAddReward(int addReward) {
            this.addReward = addReward;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getIsPass() {
            return isPass;
        }

        public void setIsPass(String isPass) {
            this.isPass = isPass;
        }

        public String getIsReply() {
            return isReply;
        }

        public void setIsReply(String isReply) {
            this.isReply = isReply;
        }

        public int getDepReward() {
            return depReward;
        }

        public void setDepReward(int depReward) {
            this.depReward = depReward;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
