/*
 * Gathers a member's profile completion data as eight string fields, each set by a setter that
 * returns the same object, so one chained expression can fill the whole request.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 完善信息Api
 */
public class ConsummateMemberInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return "member/consummateMemberInfo";
    }

    //身份证号码
    private String IDNum;
    /**
     * The field name IDNum, not idNum, is the parameter name sent, so renaming the field changes
     * what the server receives.
     */
    public ConsummateMemberInfoApi setIDNum(String IDNum) {
        this.IDNum = IDNum;
        return ConsummateMemberInfoApi.this ;
    }

    //出生日期  00/00/00
    private String birth;
    /**
     * The birth date is sent exactly as typed; nothing here checks the two-digit slash format.
     */
    public ConsummateMemberInfoApi setBirth(String birth) {
        this.birth = birth;
        return ConsummateMemberInfoApi.this ;
    }

    //部门 顶层部门的ID
    private String departmentId;
    /**
     * Only a top-level department id belongs here; this class does not check that.
     */
    public ConsummateMemberInfoApi setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return ConsummateMemberInfoApi.this ;
    }

    //手机号码
    private String phone;
    public ConsummateMemberInfoApi setPhone(String phone) {
        this.phone = phone;
        return ConsummateMemberInfoApi.this ;
    }

    //性别
    private String sex;
    public ConsummateMemberInfoApi setSex(String sex) {
        this.sex = sex;
        return ConsummateMemberInfoApi.this ;
    }

    //专业
    private String speciality;
    public ConsummateMemberInfoApi setSpeciality(String speciality) {
        this.speciality = speciality;
        return ConsummateMemberInfoApi.this ;
    }

    //政治面貌
    private String politics;
    public ConsummateMemberInfoApi setPolitics(String politics) {
        this.politics = politics;
        return ConsummateMemberInfoApi.this ;
    }

    //工种
    private String workType;
    public ConsummateMemberInfoApi setWorkType(String workType) {
        this.workType = workType;
        return ConsummateMemberInfoApi.this ;
    }
}
