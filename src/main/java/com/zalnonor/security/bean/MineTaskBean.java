/*
 * Carries a task list plus doingSize and overSize counts, a message and an int state; each task
 * gives a name, two numbers, a reward, content, an id and two flags.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class MineTaskBean {

    private List<DataBean> data;
    /**
     * Both size counts are held as text beside the list and are not computed from it here, so they
     * can differ from data.size().
     */
    private String doingSize;
    private String message;
    private String overSize;
    private int state;

    public List<DataBean> getData() {
        return data;
    }

    public String getDoingSize() {
        return doingSize;
    }

    public String getMessage() {
        return message;
    }

    public String getOverSize() {
        return overSize;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String taskName;
        private String receivedNumber;
        private String number;
        private String goalReward;
        private String taskContent;
        private String id;
        /**
         * canrRecall is a String flag while canBind is a boolean that defaults to false, so the
         * two are tested differently.
         */
        private String canrRecall;
        private boolean canBind;

        public String getTaskName() {
            return taskName;
        }

        public String getReceivedNumber() {
            return receivedNumber;
        }

        public String getNumber() {
            return number;
        }

        public String getGoalReward() {
            return goalReward;
        }

        public String getTaskContent() {
            return taskContent;
        }

        public String getId() {
            return id;
        }

        public String getCanrRecall() {
            return canrRecall;
        }

        public boolean isCanBind() {
            return canBind;
        }
    }
}
