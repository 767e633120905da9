/*
 * Holds one organisation detail, orgName and orgIntroduce as text in a DataBean, with an int state
 * but no message field.
 */
package com.zalnonor.security.bean;

public class OrganizeDetailBean {

    private DataBean data;
    private int state;

    public DataBean getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String orgIntroduce;
        private String orgName;

        public String getOrgIntroduce() {
            return orgIntroduce;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
