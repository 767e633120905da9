/*
 * Lists members for selection: each DataBean has a memberName, an id and a mutable selected flag,
 * wrapped with a message and an int state.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;
import java.util.List;

public class MemberListBean {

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

    /**
     * Serializable items with setters can be passed whole and edited after loading.
     */
    public static class DataBean implements Serializable {

        private String memberName;
        /**
         * Starts false for every new item and changes only through setSelected, so it can record a
         * choice on the item itself.
         */
        private boolean selected;
        private String id;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
