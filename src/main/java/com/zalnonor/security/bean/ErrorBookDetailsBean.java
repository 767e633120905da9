/*
 * Holds an int state, a message and a list of entries; each entry has picPath, subjectContent, id
 * and a list of RecordBean options. Entries are read-only, but each option has a setter for
 * isRight, so that mark is the one value a caller can change after filling.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class ErrorBookDetailsBean {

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

        private String picPath;
        private String subjectContent;
        private List<RecordBean> record;
        private String id;

        public String getPicPath() {
            return picPath;
        }

        public String getSubjectContent() {
            return subjectContent;
        }

        public List<RecordBean> getRecord() {
            return record;
        }

        public String getId() {
            return id;
        }

        /**
         * RecordBean holds optionNumber, optionValue and isRight as strings; setIsRight stores any
         * text without checking it.
         */
        public static class RecordBean {

            private String optionNumber;
            private String optionValue;
            private String isRight;

            public String getOptionNumber() {
                return optionNumber;
            }

            public String getOptionValue() {
                return optionValue;
            }

            public String getIsRight() {
                return isRight;
            }

            public void setIsRight(String isRight) {
                this.isRight = isRight;
            }
        }
    }
}
