/*
 * Wraps one data object and an int state; the object holds seven equipment strings, the same six
 * as a DeviceHomeBean entry plus equipmentIntroduce, with no id. Only getters exist, so an absent
 * state reads as 0 and an absent data as null, and a caller must null-check data before reading a
 * field.
 */
package com.zalnonor.security.bean;

public class DeviceInformBean {

    private DataBean data;
    private int state;

    public DataBean getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String equipmentFactory;
        private String equipmentIntroduce;
        private String equipmentModel;
        private String equipmentName;
        private String equipmentPic;
        private String equipmentPrice;
        private String equipmentPurpose;

        public String getEquipmentFactory() {
            return equipmentFactory;
        }

        public String getEquipmentIntroduce() {
            return equipmentIntroduce;
        }

        public String getEquipmentModel() {
            return equipmentModel;
        }

        public String getEquipmentName() {
            return equipmentName;
        }

        public String getEquipmentPic() {
            return equipmentPic;
        }

        public String getEquipmentPrice() {
            return equipmentPrice;
        }

        public String getEquipmentPurpose() {
            return equipmentPurpose;
        }
    }
}
