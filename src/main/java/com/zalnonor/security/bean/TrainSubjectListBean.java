/*
 * Wraps a three-level reply: a list of DataBean entries, each holding a list of SubjectsBean
 * items, each of which holds a list of OptionsBean choices, all read only through getters.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;
import java.util.List;

public class TrainSubjectListBean {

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

    /**
     * Not Serializable itself, unlike the two nested levels below it.
     */
    public static class DataBean {

        private List<SubjectsBean> subjects;

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        /**
         * Serializable together with its options, because OptionsBean is Serializable too, so a
         * subject and its choices can be written with java.io serialization when the list instance
         * is itself serializable, as ArrayList is.
         */
        public static class SubjectsBean implements Serializable {

            private String score;
            private String subject;
            private String subjectId;
            private String type;
            private List<OptionsBean> options;

            public String getScore() {
                return score;
            }

            public String getSubject() {
                return subject;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public String getType() {
                return type;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public static class OptionsBean implements Serializable {

                private String optionNumber;
                private String optionValue;
                /**
                 * isRight is a String, not a boolean, so testing it means comparing text.
                 */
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
            }
        }
    }
}
