/*
 * Builds the request for the "createTask" path. A caller chains the setters, each of which stores
 * one value and returns the same object, then hands the object to the HTTP layer, which calls
 * getApi for the path. Every value is held as text, including counts and rewards, and any field
 * never set stays null. The fields have no getters, so code outside the class can read them only
 * by reflection.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class PublicTaskApi implements IRequestApi {

    private String taskRequire;
    private String typeId;
    private String taskName;
    private String taskContent;
    /**
     * Unlike the other fields, this one starts with a capital letter. setNameList can assign it
     * without this because its parameter is spelled nameList.
     */
    private String NameList;
    private String createPerson;
    private String picPath;
    private String number;
    private String reward;
    private String isAppoint;
    private String idList;
    private String taskStandard;
    private String type;
    private String transmitId;
    private String transmitMemberId;

    @Override
    public String getApi() {
        return "createTask";
    }

    /**
     * Every setter in the class stores its argument unchanged, with no null or empty check, and
     * returns this. That allows one chain such as setTaskName(a).setTypeId(b).
     */
    public PublicTaskApi setTaskRequire(String taskRequire) {
        this.taskRequire = taskRequire;
        return this;
    }

    public PublicTaskApi setTypeId(String typeId) {
        this.typeId = typeId;
        return this;
    }

    public PublicTaskApi setTaskName(String taskName) {
        this.taskName = taskName;
        return this;
    }

    public PublicTaskApi setTaskContent(String taskContent) {
        this.taskContent = taskContent;
        return this;
    }

    public PublicTaskApi setNameList(String nameList) {
        NameList = nameList;
        return this;
    }

    public PublicTaskApi setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
        return this;
    }

    public PublicTaskApi setPicPath(String picPath) {
        this.picPath = picPath;
        return this;
    }

    public PublicTaskApi setNumber(String number) {
        this.number = number;
        return this;
    }

    public PublicTaskApi setReward(String reward) {
        this.reward = reward;
        return this;
    }

    public PublicTaskApi setIsAppoint(String isAppoint) {
        this.isAppoint = isAppoint;
        return this;
    }

    public PublicTaskApi setIdList(String idList) {
        this.idList = idList;
        return this;
    }

    public PublicTaskApi setTaskStandard(String taskStandard) {
        this.taskStandard = taskStandard;
        return this;
    }

    public PublicTaskApi setType(String type) {
        this.type = type;
        return this;
    }

    public PublicTaskApi setTransmitId(String transmitId) {
        this.transmitId = transmitId;
        return this;
    }

    public PublicTaskApi setTransmitMemberId(String transmitMemberId) {
        this.transmitMemberId = transmitMemberId;
        return this;
    }
}
