/*
 * Describes one shop detail response: a single DataBean with shopName, shopAddress, contactPhone,
 * note, time and coordinates, plus a message and an int state.
 */
package com.zalnonor.security.bean;

public class MchDetailBean {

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

    public static class DataBean {

        private String contactPhone;
        /**
         * Latitude and longitude are held as text, so map or distance use needs parsing first, and
         * a null or non-numeric value makes Double.parseDouble throw.
         */
        private String latitude;
        private String longitude;
        private String note;
        private String shopAddress;
        private String shopName;
        private String time;

        public String getContactPhone() {
            return contactPhone;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getNote() {
            return note;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopName() {
            return shopName;
        }

        public String getTime() {
            return time;
        }
    }
}
