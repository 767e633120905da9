/*
 * Holds an int state, a message and a list of entries; each entry has name, isResult, id, two int
 * counters and a list of SubjectsBean, and each subject holds a list of OptionsBean. The outer
 * levels have getters only, while SubjectsBean and OptionsBean have a setter for every field, so a
 * caller can build or change subjects and options but not entries. SubjectsBean and OptionsBean
 * are Serializable, so a subject with its options can be serialized as a unit.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;
import java.util.List;

public class ExamManageBean {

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

        private String name;
        private String isResult;
        /**
         * totalNumber and didNumber are ints, so absent values read as 0; a share computed as
         * didNumber over totalNumber needs a check for a zero total and a cast, since integer
         * division of 3 by 4 gives 0.
         */
        private int totalNumber;
        private List<SubjectsBean> subjects;
        private String id;
        private int didNumber;

        public String getName() {
            return name;
        }

        public String getIsResult() {
            return isResult;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        public String getId() {
            return id;
        }

        public int getDidNumber() {
            return didNumber;
        }

        /**
         * No serialVersionUID is declared, so Java derives one from the class shape; adding or
         * renaming a field changes it, and objects serialized before that change no longer read
         * back.
         */
        public static class SubjectsBean implements Serializable {

            private String picPath;
            private String subject;
            private String type;
            /**
             * options is serialized with its subject only if the list object itself is
             * Serializable; OptionsBean being Serializable covers the elements, not the list
             * class.
             */
            private List<OptionsBean> options;
            private String subjectId;
            private String score;

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsBean> options) {
                this.options = options;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public static class OptionsBean implements Serializable {

                private String optionNumber;
                private String optionValue;
                private String isRight;

                public String getOptionNumber() {
                    return optionNumber;
                }

                public void setOptionNumber(String optionNumber) {
                    this.optionNumber = optionNumber;
                }

                public String getOptionValue() {
                    return optionValue;
                }

                public void setOptionValue(String optionValue) {
                    this.optionValue = optionValue;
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
}
