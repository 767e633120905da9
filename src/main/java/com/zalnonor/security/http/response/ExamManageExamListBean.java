/*
 * One page of exam papers; each ContentBean row holds id, name, amount, start time, state and
 * paperState as strings.
 */
package com.zalnonor.security.http.response;

import java.util.List;

public class ExamManageExamListBean {

    /**
     * content is null when the JSON lacks that key, so check it before iterating.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String amount;
        private String name;
        /**
         * paperState and state are separate fields; neither is derived from the other here.
         */
        private String paperState;
        private String startTime;
        private String state;
        private String id;

        public String getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getPaperState() {
            return paperState;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getState() {
            return state;
        }

        public String getId() {
            return id;
        }
    }
}
