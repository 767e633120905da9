package com.zalnonor.security.bean;

import java.io.Serializable;
import java.util.List;

public class MajorHiddenDangerTwoBean {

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

        private boolean checked;
        private String name;
        private String id;
        private List<ChildListBean> childList;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public static class ChildListBean implements Serializable {

            private boolean childChecked;
            private String name;
            private String id;

            public boolean isChildChecked() {
                return childChecked;
            }

            public void setChildChecked(boolean childChecked) {
                this.childChecked = childChecked;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }
}
