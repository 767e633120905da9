/*
 * Submits a weekly exam using the same two parameters as the next-item request, the current item
 * id and a value string, both set through chained setters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 每周考试提交
 */
public class EveryWeekExamSubmitApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everyweekExam/submit";
    }
    private String thisId ;
    public EveryWeekExamSubmitApi setThisId(String thisId){
        this.thisId = thisId ;
        return EveryWeekExamSubmitApi.this ;
    }
    private String thisValue ;
    public EveryWeekExamSubmitApi setThisValue(String thisValue){
        this.thisValue = thisValue ;
        return EveryWeekExamSubmitApi.this ;
    }
}
