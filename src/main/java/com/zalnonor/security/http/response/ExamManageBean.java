/*
 * One exam question with its subject, type, picture, numbering, the member's answer key and the
 * right key, plus a list of OptionsBean choices. The question and each option are Serializable, so
 * a question can be written to an Intent or Bundle together with its selection state.
 */
package com.zalnonor.security.http.response;

import java.io.Serializable;
import java.util.List;

public class ExamManageBean implements Serializable {

    private String completeNumber;
    private String id;
    private String itemNumber;
    /**
     * memberKey and rightKey are separate strings; nothing here compares them.
     */
    private String memberKey;
    private String number;
    /**
     * optionJson is raw text, while options has a setter, so code can fill or replace the list
     * after parsing, also when the JSON has no options key.
     */
    private String optionJson;
    private String picPath;
    private String rightKey;
    private String subject;
    private String type;
    private List<OptionsBean> options;
    private String logId;
    private String examId;

    public String getCompleteNumber() {
        return completeNumber;
    }

    public String getId() {
        return id;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public String getMemberKey() {
        return memberKey;
    }

    public String getNumber() {
        return number;
    }

    public String getOptionJson() {
        return optionJson;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getRightKey() {
        return rightKey;
    }

    public String getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public String getLogId() {
        return logId;
    }

    public String getExamId() {
        return examId;
    }

    public static class OptionsBean implements Serializable {

        private String optionNumber;
        /**
         * select and isRight are the only option fields with setters, so they can be changed in
         * place after parsing; select is false unless the JSON sets it.
         */
        private boolean select;
        private String optionValue;
        private String isRight;

        public String getOptionNumber() {
            return optionNumber;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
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
