/*
 * Holds a company-detail response made of a message string, an integer state and one DataBean of
 * company fields, each read and written through plain getters and setters. The field names match
 * the keys in the sample inside the class comment, and no method here converts or checks any
 * value.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;

public class CompanyDetailBean implements Serializable {

    /**
     * message :
     * data : {"subHead":"","id":"163c7a366d1643419c1909de6b84e4d0","address":"","entLegal":"","entName":"","entIntroduce":"","phone":"","honorDescrib":"","honorPicList":"","entLogo":"","entPicList":""}
     * state : 0
     */

    private String message;
    /**
     * Null until setData is called.
     */
    private DataBean data;
    /**
     * Primitive int, so it is 0 until set; nothing here interprets it.
     */
    private int state;

    public String getMessage() {
        // Returned as stored; the sample shows it can be an empty string.
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean; fields are not merged.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Nested holder for the company fields, each one a String.
     */
    public static class DataBean {
        /**
         * subHead :
         * id : 163c7a366d1643419c1909de6b84e4d0
         * address :
         * entLegal :
         * entName :
         * entIntroduce :
         * phone :
         * honorDescrib :
         * honorPicList :
         * entLogo :
         * entPicList :
         */

        private String subHead;
        private String id;
        private String address;
        private String entLegal;
        private String entName;
        private String entIntroduce;
        /**
         * Held as a String, so leading zeros or separators survive as given.
         */
        private String phone;
        private String honorDescrib;
        /**
         * Kept as one String; no method here splits it into separate pictures.
         */
        private String honorPicList;
        private String entLogo;
        /**
         * Also a single String, stored and returned as given.
         */
        private String entPicList;

        public String getEntLogo() {
            return entLogo;
        }

        public void setEntLogo(String entLogo) {
            this.entLogo = entLogo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHonorPicList() {
            return honorPicList;
        }

        public void setHonorPicList(String honorPicList) {
            this.honorPicList = honorPicList;
        }

        public String getEntPicList() {
            return entPicList;
        }

        public void setEntPicList(String entPicList) {
            this.entPicList = entPicList;
        }

        public String getEntLegal() {
            return entLegal;
        }

        public void setEntLegal(String entLegal) {
            this.entLegal = entLegal;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHonorDescrib() {
            return honorDescrib;
        }

        public void setHonorDescrib(String honorDescrib) {
            this.honorDescrib = honorDescrib;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getSubHead() {
            return subHead;
        }

        public void setSubHead(String subHead) {
            this.subHead = subHead;
        }

        public String getEntIntroduce() {
            return entIntroduce;
        }

        public void setEntIntroduce(String entIntroduce) {
            this.entIntroduce = entIntroduce;
        }
    }
}
