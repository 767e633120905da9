/*
 * Holds an int state, a message and a list of entries, each with six strings including entName,
 * phone, address and entPic. Only getters exist, so the fields are filled by reflection or keep
 * their defaults.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class CorporateHomeBean {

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

        private String entLegal;
        /**
         * phone is a String, so leading zeros or separators survive as given, which an int or long
         * would lose.
         */
        private String phone;
        private String address;
        private String entName;
        private String entPic;
        private String id;

        public String getEntLegal() {
            return entLegal;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getEntName() {
            return entName;
        }

        public String getEntPic() {
            return entPic;
        }

        public String getId() {
            return id;
        }
    }
}
