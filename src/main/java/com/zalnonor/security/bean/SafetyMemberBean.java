package com.zalnonor.security.bean;

import java.io.Serializable;
import java.util.List;

public class SafetyMemberBean {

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

    public static class DataBean implements Serializable {

        private String duty;
        private String isWaring;
        private String id;
        private String memberName;
        private String depName;
        private String status;
        private boolean select;
        private String context;
        private String stateDetail;
        private String picPath;
        private String depId;
        private String mainId;
        private String dutyId;
        private String state;

        public String getDuty() {
            return duty;
        }

        public String getIsWaring() {
            return isWaring;
        }

        public String getId() {
            return id;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getDepName() {
            return depName;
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

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getStateDetail() {
            return stateDetail;
        }

        public void setStateDetail(String stateDetail) {
            this.stateDetail = stateDetail;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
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

        public String getState() {
            return state;
        }
    }
}
