/*
 * Wraps a list of DataBean rows with an int state and a message; each row is five read-only text
 * fields, ending in an id.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;
import java.util.List;

public class TroubleShootBean {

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
     * Serializable with only String fields, so one row can be written with java.io serialization
     * while the wrapper, which is not Serializable, cannot.
     */
    public static class DataBean implements Serializable {

        private String difficultName;
        private String depName;
        private String difficultContent;
        private String publishTime;
        private String id;

        public String getDifficultName() {
            return difficultName;
        }

        public String getDepName() {
            return depName;
        }

        public String getDifficultContent() {
            return difficultContent;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getId() {
            return id;
        }
    }
}
