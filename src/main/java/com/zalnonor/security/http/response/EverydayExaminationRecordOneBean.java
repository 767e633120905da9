/*
 * Carries one examination record as thirteen mutable properties, set and read through plain
 * accessors with no validation or derived values. Scores, counts and rates are kept as Strings.
 * Three fields are typed Object, so their shape depends on whatever is stored in them. Unlike some
 * sibling beans, it does not implement Serializable.
 */
package com.zalnonor.security.http.response;

public class EverydayExaminationRecordOneBean {

    private String id;
    private String examDay;
    /**
     * Values that look numeric, such as number, score and correctRate, are Strings. Compared as
     * text, "10" sorts before "9", so parse them before ordering.
     */
    private String number;
    private String totalScore;
    private String jgScore;
    private String score;
    /**
     * This is a Boolean wrapper, so it is null when never set, which is a different state from
     * false.
     */
    private Boolean qualified;
    /**
     * Typed Object, so any value is accepted, and readers must check its type or cast it before
     * use.
     */
    private Object submitTime;
    private Object useTime;
    private String correctSize;
    private String correctRate;
    private String completeNumber;
    /**
     * Also typed Object, so no element type is enforced, and casting it to a list is left to the
     * reader.
     */
    private Object items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExamDay() {
        return examDay;
    }

    public void setExamDay(String examDay) {
        this.examDay = examDay;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getJgScore() {
        return jgScore;
    }

    public void setJgScore(String jgScore) {
        this.jgScore = jgScore;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Boolean getQualified() {
        return qualified;
    }

    public void setQualified(Boolean qualified) {
        this.qualified = qualified;
    }

    public Object getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Object submitTime) {
        this.submitTime = submitTime;
    }

    public Object getUseTime() {
        return useTime;
    }

    public void setUseTime(Object useTime) {
        this.useTime = useTime;
    }

    public String getCorrectSize() {
        return correctSize;
    }

    public void setCorrectSize(String correctSize) {
        this.correctSize = correctSize;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public String getCompleteNumber() {
        return completeNumber;
    }

    public void setCompleteNumber(String completeNumber) {
        this.completeNumber = completeNumber;
    }

    public Object getItems() {
        return items;
    }

    public void setItems(Object items) {
        this.items = items;
    }
}
