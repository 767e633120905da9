/*
 * Fetches a member list filtered by name, type and transmit id, each set through a setter that
 * returns the same object so the calls can be chained.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 转交第一负责人/上交分管厂长
 */
public class ChoiceMasterApi implements IRequestApi {
    @Override
    public String getApi() {
        return "getMemberList";
    }

    private String memberName;
    public ChoiceMasterApi setMemberName(String memberName){
        this.memberName = memberName;
        return ChoiceMasterApi.this;
    }
    private String type;
    public ChoiceMasterApi setType(String type){
        this.type = type;
        return ChoiceMasterApi.this ;
    }
    private String transmitId ;
    public ChoiceMasterApi setTransmitId(String transmitId){
        this.transmitId = transmitId ;
        return ChoiceMasterApi.this ;
    }
}
