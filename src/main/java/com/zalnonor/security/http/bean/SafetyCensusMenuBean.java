package com.zalnonor.security.http.bean;

public class SafetyCensusMenuBean {

    private String context;
    private String depName;
    private String duty;
    private String memberName;
    private String picPath;
    private String stateDetail;
    private String status;
    private boolean select;
    private String depId;
    private String mainId;
    private String dutyId;
    private String id;
    private String state;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getDepName() {
        return depName;
    }

    public String getDuty() {
        return duty;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getStateDetail() {
        return stateDetail;
    }

    public void setStateDetail(String stateDetail) {
        this.stateDetail = stateDetail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getDepId() {
        return depId;
    }

    public String getMainId() {
        return mainId;
    }

    public String getDutyId() {
        return dutyId;
    }

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }
}
