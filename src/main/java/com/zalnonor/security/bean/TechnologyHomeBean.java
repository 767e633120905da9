/*
 * Wraps a list of read-only DataBean rows, each with technologyName, subHead, equipmentPic and id
 * as text, plus an int state and a message.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class TechnologyHomeBean {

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

        private String technologyName;
        private String subHead;
        /**
         * A plain String; nothing here loads or checks it as an image.
         */
        private String equipmentPic;
        private String id;

        public String getTechnologyName() {
            return technologyName;
        }

        public String getSubHead() {
            return subHead;
        }

        public String getEquipmentPic() {
            return equipmentPic;
        }

        public String getId() {
            return id;
        }
    }
}
