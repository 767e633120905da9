/*
 * Holds the coin record answer: a message, a state code and entries of content, add time and coin
 * amount, all Strings that CoinListAdapter shows unchanged.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class CoinListBean {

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
        private String content;
        private String addTime;
        private String coin;

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getCoin() {
            return coin;
        }
    }
}
