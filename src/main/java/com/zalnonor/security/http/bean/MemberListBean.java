/*
 * Serializable member row that combines data from the JSON (department, enterprise, member id,
 * name, phone, entId, transMemberID) with a selected flag. Unlike most beans here, nearly every
 * field has a setter, so rows can also be built or edited in app code; depName alone is read-only.
 */
package com.zalnonor.security.http.bean;

import java.io.Serializable;

public class MemberListBean implements Serializable {

    private String depName;
    private String entName;
    private String memberId;
    private String memberName;
    private String memberPhone;
    /**
     * selected is false after parsing unless the JSON contains a selected key, so any selection
     * state must be set again on each freshly parsed list.
     */
    private boolean selected;
    private String entId;
    private String transMemberID;

    public String getDepName() {
        return depName;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getTransMemberID() {
        return transMemberID;
    }

    public void setTransMemberID(String transMemberID) {
        this.transMemberID = transMemberID;
    }
}
