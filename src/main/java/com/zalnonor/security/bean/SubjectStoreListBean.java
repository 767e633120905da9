/*
 * Wraps a list of DataBean rows with an int state and a message. Each row's name, numberCount and
 * id are read-only, while checkbox, numEdit and ids have setters, so a list screen can keep
 * selection and edits on the row objects themselves.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class SubjectStoreListBean {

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

    public static class DataBean {

        /**
         * A primitive boolean, so a row starts unchecked unless a value is assigned.
         */
        private boolean checkbox;
        private String name;
        private String numberCount;
        private String numEdit;
        private String id;
        private String ids;

        public boolean isCheckbox() {
            return checkbox;
        }

        public void setCheckbox(boolean checkbox) {
            this.checkbox = checkbox;
        }

        public String getName() {
            return name;
        }

        public String getNumberCount() {
            return numberCount;
        }

        public String getNumEdit() {
            return numEdit;
        }

        public void setNumEdit(String numEdit) {
            this.numEdit = numEdit;
        }

        public String getId() {
            return id;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }
    }
}
