/*
 * Holds an int state, a message and a list of entries, each with seven strings, expertName through
 * id. Only getters exist, so values come in by reflection or stay null and 0.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class ExpertLibraryBean {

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

        private String expertName;
        /**
         * Every entry field is a String, so type is read with no check against a fixed set of
         * values, and age compares as text, putting "9" after "10".
         */
        private String type;
        private String sex;
        private String age;
        private String expertProfession;
        private String headImg;
        private String id;

        public String getExpertName() {
            return expertName;
        }

        public String getType() {
            return type;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getExpertProfession() {
            return expertProfession;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getId() {
            return id;
        }
    }
}
