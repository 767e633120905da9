/*
 * Carries one response whose DataBean holds ten text values, one per menu entry, each read through
 * its own getter, with a message and an int state.
 */
package com.zalnonor.security.bean;

public class MenuPointBean {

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

    /**
     * Every field is an iconName string for one entry, and any field never assigned stays null, so
     * code that shows these values should check for null.
     */
    public static class DataBean {

        /**
         * The entries are separate fields rather than a map, so adding a menu entry means adding
         * both a field and a getter here.
         */
        private String iconNameBigHidden;
        private String iconNameTask;
        private String iconNameHidden;
        private String iconNameWzzl;
        private String iconNameTrain;
        private String iconNameExam;
        private String iconNameSuggest;
        private String iconNameDuty;
        private String iconNameEmail;
        private String iconNameBespeak;

        public String getIconNameBigHidden() {
            return iconNameBigHidden;
        }

        public String getIconNameTask() {
            return iconNameTask;
        }

        public String getIconNameHidden() {
            return iconNameHidden;
        }

        public String getIconNameWzzl() {
            return iconNameWzzl;
        }

        public String getIconNameTrain() {
            return iconNameTrain;
        }

        public String getIconNameExam() {
            return iconNameExam;
        }

        public String getIconNameSuggest() {
            return iconNameSuggest;
        }

        public String getIconNameDuty() {
            return iconNameDuty;
        }

        public String getIconNameEmail() {
            return iconNameEmail;
        }

        public String getIconNameBespeak() {
            return iconNameBespeak;
        }
    }
}
