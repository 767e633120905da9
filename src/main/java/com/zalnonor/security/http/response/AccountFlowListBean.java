/*
 * One page of account flow rows; each ContentBean has a source name, add time, isReward flag and
 * amount.
 */
package com.zalnonor.security.http.response;

import java.util.List;

/**
 * desc : 金币/成长值流水 (分页, 行在 content 中)
 */
public class AccountFlowListBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String sourceName;
        private String addTime;
        private String isReward;
        /**
         * amount is a string, so totals need parsing; content is null when its key is missing, so
         * check it before iterating.
         */
        private String amount;

        public String getSourceName() {
            return sourceName;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getIsReward() {
            return isReward;
        }

        public String getAmount() {
            return amount;
        }
    }
}
