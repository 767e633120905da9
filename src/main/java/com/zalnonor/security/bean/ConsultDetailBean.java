/*
 * Wraps a single data object holding consult, reply and consultTime strings; there is no state or
 * message, and data is null if never filled.
 */
package com.zalnonor.security.bean;

public class ConsultDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String consult;
        private String reply;
        private String consultTime;

        public String getConsult() {
            return consult;
        }

        public String getReply() {
            return reply;
        }

        public String getConsultTime() {
            return consultTime;
        }
    }
}
