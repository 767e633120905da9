/*
 * Holds the values for one menu entry: an int icon, a name, an isCheck string, and eleven pairs of
 * String fields, each pair an iconX value and an iconNameX label sharing a suffix (Exam, Task,
 * Train, Hidden, Suggest, Wzzl, BigHidden, Duty, Email, Bespeak, Coin). Every member is a private
 * field with a plain getter and setter. The bean carries data only; it computes nothing and ties
 * no field to another.
 */
package com.zalnonor.security.bean;

import java.io.Serializable;

/**
 * Implementing Serializable with no declared serialVersionUID means the runtime derives the
 * version from the class shape, so adding, removing or retyping any field changes it, and
 * instances serialized before such a change then fail to deserialize.
 */
public class SupermarketMenuBean implements Serializable {
    /**
     * The only numeric field: unlike the String icon fields it can never be null and reads as 0
     * until setIcon is called.
     */
    private int icon;
    private String name;
    private String iconExam;//考试
    private String iconTask;
    /**
     * 培训
     */
    private String iconTrain;
    private String iconHidden;
    /**
     * Each label field is independent of its iconX partner; setting one leaves the other
     * unchanged, so a caller filling a pair must set both.
     */
    private String iconNameExam;
    private String iconNameHidden;
    private String iconNameTask;
    private String iconNameTrain;
    private String iconNameSuggest;
    private String iconSuggest;

    private String iconWzzl;
    private String iconNameWzzl;
    private String iconBigHidden;
    private String iconNameBigHidden;
    private String iconDuty;//责任告知书
    private String iconEmail;//举报信箱
    private String iconBespeak;//预约专家
    private String iconCoin;//积分
    private String iconNameDuty;
    private String iconNameEmail;
    private String iconNameBespeak;
    private String iconNameCoin;

    /**
     * Accessors here and below do nothing beyond assignment: a setter stores whatever String
     * reference it gets, null included, and the getter returns that same reference, or null if it
     * was never set.
     */
    public String getIconNameBigHidden() {
        return iconNameBigHidden;
    }

    public void setIconNameBigHidden(String iconNameBigHidden) {
        this.iconNameBigHidden = iconNameBigHidden;
    }

    public String getIconBigHidden() {
        return iconBigHidden;
    }

    public void setIconBigHidden(String iconBigHidden) {
        this.iconBigHidden = iconBigHidden;
    }

    public String getIconWzzl() {
        return iconWzzl;
    }

    public void setIconWzzl(String iconWzzl) {
        this.iconWzzl = iconWzzl;
    }

    public String getIconNameWzzl() {
        return iconNameWzzl;
    }

    public void setIconNameWzzl(String iconNameWzzl) {
        this.iconNameWzzl = iconNameWzzl;
    }

    public String getIconSuggest() {
        return iconSuggest;
    }

    public void setIconSuggest(String iconSuggest) {
        this.iconSuggest = iconSuggest;
    }

    public String getIconDuty() {
        return iconDuty;
    }

    public void setIconDuty(String iconDuty) {
        this.iconDuty = iconDuty;
    }

    public String getIconEmail() {
        return iconEmail;
    }

    public void setIconEmail(String iconEmail) {
        this.iconEmail = iconEmail;
    }

    public String getIconBespeak() {
        return iconBespeak;
    }

    public void setIconBespeak(String iconBespeak) {
        this.iconBespeak = iconBespeak;
    }

    public String getIconCoin() {
        return iconCoin;
    }

    public void setIconCoin(String iconCoin) {
        this.iconCoin = iconCoin;
    }

    public String getIconNameSuggest() {
        return iconNameSuggest;
    }

    public void setIconNameSuggest(String iconNameSuggest) {
        this.iconNameSuggest = iconNameSuggest;
    }

    public String getIconNameDuty() {
        return iconNameDuty;
    }

    public void setIconNameDuty(String iconNameDuty) {
        this.iconNameDuty = iconNameDuty;
    }

    public String getIconNameEmail() {
        return iconNameEmail;
    }

    public void setIconNameEmail(String iconNameEmail) {
        this.iconNameEmail = iconNameEmail;
    }

    public String getIconNameBespeak() {
        return iconNameBespeak;
    }

    public void setIconNameBespeak(String iconNameBespeak) {
        this.iconNameBespeak = iconNameBespeak;
    }

    public String getIconNameCoin() {
        return iconNameCoin;
    }

    public void setIconNameCoin(String iconNameCoin) {
        this.iconNameCoin = iconNameCoin;
    }

    /**
     * 是否勾选过
     */
    private String isCheck;

    /**
     * Kept as a String rather than a boolean, so its state is whatever text the caller stored, and
     * null when unset; the getIsCheck and setIsCheck names make bean introspection see a property
     * called isCheck.
     */
    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getIconExam() {
        return iconExam;
    }

    public void setIconExam(String iconExam) {
        this.iconExam = iconExam;
    }


    public String getIconHidden() {
        return iconHidden;
    }

    public void setIconHidden(String iconHidden) {
        this.iconHidden = iconHidden;
    }

    public String getIconTask() {
        return iconTask;
    }

    public void setIconTask(String iconTask) {
        this.iconTask = iconTask;
    }

    public String getIconTrain() {
        return iconTrain;
    }

    public void setIconTrain(String iconTrain) {
        this.iconTrain = iconTrain;
    }

    public String getIconNameExam() {
        return iconNameExam;
    }

    public void setIconNameExam(String iconNameExam) {
        this.iconNameExam = iconNameExam;
    }

    public String getIconNameHidden() {
        return iconNameHidden;
    }

    public void setIconNameHidden(String iconNameHidden) {
        this.iconNameHidden = iconNameHidden;
    }

    public String getIconNameTask() {
        return iconNameTask;
    }

    public void setIconNameTask(String iconNameTask) {
        this.iconNameTask = iconNameTask;
    }

    public String getIconNameTrain() {
        return iconNameTrain;
    }

    public void setIconNameTrain(String iconNameTrain) {
        this.iconNameTrain = iconNameTrain;
    }

    /**
     * Returns 0 when setIcon has never been called, since int fields default to zero.
     */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Returns null until setName is called; nothing in the bean derives the name from the icon
     * fields.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
