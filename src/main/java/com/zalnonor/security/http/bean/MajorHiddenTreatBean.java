/*
 * Read-only, Serializable record of one major hidden danger entry: add time, affectName, content,
 * id, member name, picture path, state and verifyName, all strings filled from JSON by field name.
 */
package com.zalnonor.security.http.bean;

import java.io.Serializable;

public class MajorHiddenTreatBean implements Serializable {

    private String addTime;
    private String affectName;
    private String content;
    private String id;
    private String memberName;
    private String picPath;
    /**
     * state is text, so an absent key gives null rather than any default state.
     */
    private String state;
    private String verifyName;

    public String getAddTime() {
        return addTime;
    }

    public String getAffectName() {
        return affectName;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getState() {
        return state;
    }

    public String getVerifyName() {
        return verifyName;
    }
}
