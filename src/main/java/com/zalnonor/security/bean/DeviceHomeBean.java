/*
 * Holds an int state, a message and a list of entries, each with seven strings: six equipment
 * fields and an id. Only getters exist, so values arrive by reflection or stay null.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class DeviceHomeBean {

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

        private String equipmentName;
        private String equipmentPurpose;
        private String equipmentFactory;
        private String equipmentModel;
        /**
         * equipmentPrice is a String, so arithmetic needs a parse by the caller, and text order
         * differs from numeric order: "100" sorts before "20".
         */
        private String equipmentPrice;
        private String equipmentPic;
        private String id;

        public String getEquipmentName() {
            return equipmentName;
        }

        public String getEquipmentPurpose() {
            return equipmentPurpose;
        }

        public String getEquipmentFactory() {
            return equipmentFactory;
        }

        public String getEquipmentModel() {
            return equipmentModel;
        }

        public String getEquipmentPrice() {
            return equipmentPrice;
        }

        public String getEquipmentPic() {
            return equipmentPic;
        }

        public String getId() {
            return id;
        }
    }
}
