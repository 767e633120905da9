/*
 * Wraps a list of DataBean rows with an int state and a message. Rows are read-only except check,
 * which has a setter so the row itself can carry a selection state.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class TrainEducateBean {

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

        private String trainName;
        /**
         * isRead is text while reward is an int, so reward reads 0 when absent but isRead reads
         * null.
         */
        private String isRead;
        private int reward;
        private String trainDuring;
        private boolean check;
        private String id;

        public String getTrainName() {
            return trainName;
        }

        public String getIsRead() {
            return isRead;
        }

        public int getReward() {
            return reward;
        }

        public String getTrainDuring() {
            return trainDuring;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getId() {
            return id;
        }
    }
}
