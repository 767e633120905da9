/*
 * Holds one personal profile response: a DataBean of member details such as name, phone, birth,
 * department, headImg, ID number, sex and work fields, plus a message and an int state.
 */
package com.zalnonor.security.bean;

public class PersonalInfoBean {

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

        private String birth;
        /**
         * depId and departmentName are separate values, and nothing here checks that they match.
         */
        private String depId;
        private String departmentName;
        /**
         * headImg is text, not image data, so loading the image is left to the caller.
         */
        private String headImg;
        private String IDNum;
        /**
         * kyJifen is the only numeric field, a double that reads 0.0 when unassigned, while every
         * other value, birth included, stays text.
         */
        private double kyJifen;
        private String memberName;
        private String memberPhone;
        private String politics;
        private String sex;
        private String speciality;
        private String workType;

        public String getBirth() {
            return birth;
        }

        public String getDepId() {
            return depId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIDNum() {
            return IDNum;
        }

        public double getKyJifen() {
            return kyJifen;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public String getPolitics() {
            return politics;
        }

        public String getSex() {
            return sex;
        }

        public String getSpeciality() {
            return speciality;
        }

        public String getWorkType() {
            return workType;
        }
    }
}
