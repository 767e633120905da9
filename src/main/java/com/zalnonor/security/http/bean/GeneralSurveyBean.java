/*
 * Groups survey items under a type name; each ChildListBean row carries an id, a duty and the
 * isWaring value from the JSON, plus a check flag.
 */
package com.zalnonor.security.http.bean;

import java.io.Serializable;
import java.util.List;

public class GeneralSurveyBean {

    private String typeName;
    private List<ChildListBean> childList;

    public String getTypeName() {
        return typeName;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    /**
     * Only this nested row is Serializable, and check is its only field with a setter, so check is
     * the one value code can change after parsing.
     */
    public static class ChildListBean implements Serializable {

        private String id;
        private boolean check;
        private String duty;
        private String isWaring;

        public String getId() {
            return id;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getDuty() {
            return duty;
        }

        public String getIsWaring() {
            return isWaring;
        }
    }
}
