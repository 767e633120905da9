/*
 * Submits one review decision for several duties at once; the library turns the three string
 * fields, filled through chained setters, into request parameters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 批量审核 - 车间负责人/安全总监
 */
public class BatchExamineApi implements IRequestApi {
    @Override
    public String getApi() {
        return "submitBatchVerify";
    }

    private String content;//审核意见
    public BatchExamineApi setContent(String content){
        this.content = content;
        return BatchExamineApi.this ;
    }
    private String type;//审核状态
    public BatchExamineApi setType(String type){
        this.type = type;
        return BatchExamineApi.this ;
    }
    /**
     * The ids go as one comma-joined string, not a list: for example, duties 4, 7 and 9 become
     * "4,7,9".
     */
    private String dutyIdList;//审核对象的id字符串  例 "id1,2,3,4,5"
    public BatchExamineApi setDutyIdList(String dutyIdList){
        this.dutyIdList = dutyIdList;
        return BatchExamineApi.this ;
    }

}
