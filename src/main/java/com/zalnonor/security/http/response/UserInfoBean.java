/*
 * User profile with department, enterprise, identity, contact and work details, account fields and
 * growthValue. Every field is a string except the workTypes list. Most fields are read-only.
 * deptName, entId, memberName, workType, id and password also have setters, so only those can
 * change after the object is built.
 */
package com.zalnonor.security.http.response;

import java.util.List;

public class UserInfoBean {

    private String deptId;
    private String deptName;
    private String entId;
    private String entName;
    private String idnum;
    private String memberName;
    private String memberPhone;
    private String politics;
    private String sex;
    private String workType;
    /**
     * Kept alongside the single workType string and has no setter. getWorkTypes returns this same
     * list reference, so a caller's changes to the returned list show up here.
     */
    private List<String> workTypes;
    private String id;
    private String password;
    private String account;
    private String growthValue;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getEntName() {
        return entName;
    }

    public String getIdnum() {
        return idnum;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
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

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public List<String> getWorkTypes() {
        return workTypes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getGrowthValue() {
        return growthValue;
    }
}
