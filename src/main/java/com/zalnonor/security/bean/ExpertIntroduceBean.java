/*
 * Wraps one data object with a message and an int state; the object holds eight strings, age
 * through sex, all read through getters only.
 */
package com.zalnonor.security.bean;

public class ExpertIntroduceBean {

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

        /**
         * age is a String, so comparing ages as text puts "9" after "10"; arithmetic needs a
         * numeric parse by the caller.
         */
        private String age;
        private String expertIntroduce;
        private String expertName;
        private String expertProfession;
        private String headImg;
        private String honor;
        /**
         * phone stays text, keeping any leading zero that a number type would drop.
         */
        private String phone;
        private String sex;

        public String getAge() {
            return age;
        }

        public String getExpertIntroduce() {
            return expertIntroduce;
        }

        public String getExpertName() {
            return expertName;
        }

        public String getExpertProfession() {
            return expertProfession;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getHonor() {
            return honor;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }
    }
}
