/*
 * Holds the details of a single training record as private fields with matching getter and setter
 * pairs and no other behaviour. Nearly every value, including the counts and all four sign-up and
 * run times, is a string that is stored and returned unchanged, so callers must parse these values
 * themselves. The organizer field is an Object and relatExam is a boxed Boolean.
 */
package com.zalnonor.security.http.response;

public class TrainingGetInfoBean {

    private String id;

    private String trainCate;

    private String trainName;

    private String trainTitle;

    private String picPath;

    /**
     * Typed Object, so whatever value was stored comes back as is and needs an instanceof check
     * before use.
     */
    private Object organizer;

    private String signState;

    private String signType;

    /**
     * The sign-up window times are kept apart from startTime and endTime; the bean does not check
     * that either pair is in order or that one window comes before the other.
     */
    private String signStartTime;

    private String signEndTime;

    private String startTime;

    private String endTime;

    private String explan;

    /**
     * A count held as text; a caller converting it with Integer.parseInt gets a
     * NumberFormatException for null or non-numeric values.
     */
    private String totalNum;

    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing it directly in an if
     * condition throws NullPointerException when it is unset.
     */
    private Boolean relatExam;

    /**
     * Stored independently of relatExam; nothing here requires an exam id to be present when
     * relatExam is true.
     */
    private String examId;

    private String signNumbers;

    private String trainPeoples;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrainCate() {
        return trainCate;
    }

    public void setTrainCate(String trainCate) {
        this.trainCate = trainCate;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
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

    public Object getOrganizer() {
        return organizer;
    }

    public void setOrganizer(Object organizer) {
        this.organizer = organizer;
    }

    public String getSignState() {
        return signState;
    }

    public void setSignState(String signState) {
        this.signState = signState;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSignStartTime() {
        return signStartTime;
    }

    public void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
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

    public String getExplan() {
        return explan;
    }

    public void setExplan(String explan) {
        this.explan = explan;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public Boolean getRelatExam() {
        return relatExam;
    }

    public void setRelatExam(Boolean relatExam) {
        this.relatExam = relatExam;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getSignNumbers() {
        return signNumbers;
    }

    public void setSignNumbers(String signNumbers) {
        this.signNumbers = signNumbers;
    }

    public String getTrainPeoples() {
        return trainPeoples;
    }

    public void setTrainPeoples(String trainPeoples) {
        this.trainPeoples = trainPeoples;
    }
}
