/*
 * Holds an int state, a message and a list of entries with shopName, amount and createTime.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class HistoryOrderBean {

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
         * amount is a double, so sums carry binary rounding, as adding 0.1 and 0.2 gives
         * 0.30000000000000004, and an absent amount reads as 0.0.
         */
        private double amount;
        private String createTime;

        public String getShopName() {
            return shopName;
        }

        public double getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
