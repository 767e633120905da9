/*
 * Training record read as strings (id, title, complateRate, longTime, state), plus one boolean
 * isCheck flag. isCheck is the only field with a setter, so it is the one value the UI can change,
 * and it starts as false.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 培训记录
 */
public class TrainingRecordsBean {

    private String id;
    private String trainTitle;
    private String complateRate;
    private String longTime;
    private String state;
    private boolean isCheck;

    public String getId() {
        return id;
    }

    public String getTrainTitle() {
        return trainTitle;
    }

    public String getComplateRate() {
        return complateRate;
    }

    public String getLongTime() {
        return longTime;
    }

    public String getState() {
        return state;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
