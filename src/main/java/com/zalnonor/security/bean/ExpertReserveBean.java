/*
 * Holds an int state, a message and a list of entries with seven strings; only DataBean is
 * Serializable, so an entry can be serialized alone while the outer bean cannot.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;
import java.util.List;

public class ExpertReserveBean {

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
     * All fields are Strings, which are Serializable, so serializing an entry needs nothing more;
     * with no serialVersionUID declared, changing its fields changes the derived one.
     */
    public static class DataBean implements Serializable {

        private String expertName;
        private String type;
        private String content;
        private String headImg;
        private String sex;
        private String age;
        private String id;

        public String getExpertName() {
            return expertName;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getId() {
            return id;
        }
    }
}
