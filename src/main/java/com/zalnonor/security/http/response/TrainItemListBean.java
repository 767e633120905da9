/*
 * Holds one row of training-item data as private fields, each read and written through a plain
 * getter and setter pair, with no validation, conversion or state shared between instances. Times,
 * durations, rates and both state values are kept as strings, so any arithmetic or comparison on
 * them is left to the caller. Three fields are typed Object and accept whatever value is set.
 */
package com.zalnonor.security.http.response;

public class TrainItemListBean {

    private String id;

    private String trainId;

    private String trainDuring;

    private String trainTitle;

    private String picPath;

    /**
     * The field is spelled trainIntrduce and its accessors keep that spelling, so callers must use
     * it as it stands.
     */
    private String trainIntrduce;

    private String reward;

    /**
     * Typed Object rather than String, so the getter returns whatever was stored and callers must
     * check the runtime type before casting; the same holds for lecturerName and updateTime.
     */
    private Object lecturerId;

    private Object lecturerName;

    private String startTime;

    private String endTime;

    private String attrPath;

    private String trainType;

    private String minTrainTime;

    private String lastTrainTime;

    private String completeTime;

    /**
     * Kept as text and never parsed here, so a caller that needs a number must convert it and
     * handle null or malformed text itself.
     */
    private String complateRate;

    private Object updateTime;

    /**
     * Independent of the state field below: setting one never changes the other, and both start
     * null.
     */
    private String itemState;

    public String getItemState() {
        return itemState;
    }
    public void setItemState(String itemState) {
        this.itemState = itemState;
    }
    private String state;

    /**
     * Starts true, so every new instance counts as checked until setCheck(false) is called; unlike
     * the other fields it can never be null.
     */
    private boolean isCheck = true;

    /**
     * Under JavaBeans naming this isCheck()/setCheck pair exposes a property called check, not
     * isCheck, even though the field carries the is prefix.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getTrainDuring() {
        return trainDuring;
    }

    public void setTrainDuring(String trainDuring) {
        this.trainDuring = trainDuring;
    }

    public String getTrainTitle() {
        return trainTitle;
    }

    public void setTrainTitle(String trainTitle) {
        this.trainTitle = trainTitle;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTrainIntrduce() {
        return trainIntrduce;
    }

    public void setTrainIntrduce(String trainIntrduce) {
        this.trainIntrduce = trainIntrduce;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public Object getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(Object lecturerId) {
        this.lecturerId = lecturerId;
    }

    public Object getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(Object lecturerName) {
        this.lecturerName = lecturerName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAttrPath() {
        return attrPath;
    }

    public void setAttrPath(String attrPath) {
        this.attrPath = attrPath;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getMinTrainTime() {
        return minTrainTime;
    }

    public void setMinTrainTime(String minTrainTime) {
        this.minTrainTime = minTrainTime;
    }

    public String getLastTrainTime() {
        return lastTrainTime;
    }

    public void setLastTrainTime(String lastTrainTime) {
        this.lastTrainTime = lastTrainTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getComplateRate() {
        return complateRate;
    }

    public void setComplateRate(String complateRate) {
        this.complateRate = complateRate;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

}
