/*
 * Lists coin records, each with accept, addTime, a coin amount and an id, plus a message and an
 * int state.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class PayAndPassCoinListBean {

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

        private String accept;
        private String addTime;
        /**
         * coin is an int that is 0 when unassigned, so totals can be summed without parsing, while
         * the other fields stay text.
         */
        private int coin;
        private String id;

        public String getAccept() {
            return accept;
        }

        public String getAddTime() {
            return addTime;
        }

        public int getCoin() {
            return coin;
        }

        public String getId() {
            return id;
        }
    }
}
