/*
 * Wraps a list of read-only DataBean rows describing a shop with its times, address, logo path and
 * id, plus an int state and a message.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class ShopPaymentBean {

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

        private String shopName;
        /**
         * openTime and endTime are raw strings, so comparing or formatting them needs parsing
         * outside this class, and each reads null when absent.
         */
        private String openTime;
        private String endTime;
        private String companyAddress;
        private String logoPath;
        private String id;

        public String getShopName() {
            return shopName;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public String getId() {
            return id;
        }
    }
}
