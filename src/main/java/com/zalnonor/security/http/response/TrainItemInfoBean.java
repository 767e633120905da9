/*
 * Holds one training item as twenty mutable properties with plain accessors and no validation or
 * derived values. Seventeen fields are Strings, including durations, times and rates. Three fields
 * are typed Object, so they take whatever type is stored. Unlike some sibling beans, it does not
 * implement Serializable.
 */
package com.zalnonor.security.http.response;

public class TrainItemInfoBean {

    /**
     * id and trainId are separate identifiers, and nothing here ties one to the other.
     */
    private String id;
    private String trainId;
    /**
     * trainDuring is text, so any arithmetic on it needs parsing first, and this class does not
     * fix its unit.
     */
    private String trainDuring;
    private String trainTitle;
    private String picPath;
    private String trainIntrduce;
    private String reward;
    /**
     * lecturerId and lecturerName are typed Object, so any value is accepted. Readers must check
     * the type before casting, because a String cast to Integer throws ClassCastException.
     */
    private Object lecturerId;
    private Object lecturerName;
    /**
     * startTime and endTime are plain Strings, and nothing checks that the start comes before the
     * end.
     */
    private String startTime;
    private String endTime;
    private String attrPath;
    private String word;
    private String trainType;
    /**
     * minTrainTime, lastTrainTime and completeTime are all text held independently, so comparing
     * them needs parsing to a common unit first.
     */
    private String minTrainTime;
    private String lastTrainTime;
    private String completeTime;
    /**
     * complateRate is a String, so parse it before comparing, since as text "100" sorts before
     * "20".
     */
    private String complateRate;
    /**
     * updateTime is typed Object, unlike the other time fields, which are Strings.
     */
    private Object updateTime;
    /**
     * state is free text, and this class defines no allowed values or transitions for it.
     */
    private String state;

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

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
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
