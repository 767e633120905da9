/*
 * Submits an exam with the current item id and a value string, the same two parameters the
 * next-item request uses; both are set through chained setters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 考试提交
 */
public class ExamManageDetailsSubmitApi implements IRequestApi {
    @Override
    public String getApi() {
        return "exam/submit";
    }

    private String thisId ;
    public ExamManageDetailsSubmitApi setThisId(String thisId){
        this.thisId = thisId ;
        return ExamManageDetailsSubmitApi.this ;
    }
    private String thisValue ;
    public ExamManageDetailsSubmitApi setThisValue(String thisValue){
        this.thisValue = thisValue ;
        return ExamManageDetailsSubmitApi.this ;
    }
}
