/*
 * Holds an int state, a message and a list of groups, each with a typeName and a list of
 * ChildListBean items. Items are Serializable, and their check flag is the only field with a
 * setter, so it is the one value a caller can change after filling.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;
import java.util.List;

public class GeneralSurveyBean {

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

        private List<ChildListBean> childList;
        private String typeName;

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public String getTypeName() {
            return typeName;
        }

        public static class ChildListBean implements Serializable {

            private String duty;
            /**
             * check is a boolean, so it starts false on every item unless filled or set; the other
             * three item fields stay strings.
             */
            private boolean check;
            private String isWaring;
            private String id;

            public String getDuty() {
                return duty;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getIsWaring() {
                return isWaring;
            }

            public String getId() {
                return id;
            }
        }
    }
}
