/*
 * Fetches the operation log of one duty, identified by a duty id plus a type string; both are
 * request parameters set through chained setters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 查看任务的操作记录
 */
public class DutyDetailApi implements IRequestApi {
    @Override
    public String getApi() {
        return "getLogItemList";
    }
    private String type ;
    public DutyDetailApi setType(String type){
        this.type = type;
        return DutyDetailApi.this ;
    }
    private String dutyId ;
    public DutyDetailApi setDutyId(String dutyId){
        this.dutyId = dutyId;
        return DutyDetailApi.this ;
    }
}
