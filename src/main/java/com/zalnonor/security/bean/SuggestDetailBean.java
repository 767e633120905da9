/*
 * Wraps one DataBean with an int state and a message; the detail holds text fields and an int
 * reward, all read through getters.
 */
package com.zalnonor.security.bean;

public class SuggestDetailBean {

    private DataBean data;
    private String message;
    private int state;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String addTime;
        private String entName;
        private String picPath;
        private String replyContent;
        /**
         * Unlike the String reward in ReportDetailBean, this is an int, so it reads 0 both when
         * absent and when truly zero.
         */
        private int reward;
        private String suggestContent;

        public String getAddTime() {
            return addTime;
        }

        public String getEntName() {
            return entName;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public int getReward() {
            return reward;
        }

        public String getSuggestContent() {
            return suggestContent;
        }
    }
}
