/*
 * Holds an int state, a message and a list of entries, each with six strings: memberName, content,
 * isReward, time, isSubmit and id. Only getters exist, so values come in by reflection.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class ExamineVerityBean {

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

        private String memberName;
        private String content;
        /**
         * isReward and isSubmit are strings, not booleans, so a caller tests them as text.
         */
        private String isReward;
        private String time;
        private String isSubmit;
        private String id;

        public String getMemberName() {
            return memberName;
        }

        public String getContent() {
            return content;
        }

        public String getIsReward() {
            return isReward;
        }

        public String getTime() {
            return time;
        }

        public String getIsSubmit() {
            return isSubmit;
        }

        public String getId() {
            return id;
        }
    }
}
