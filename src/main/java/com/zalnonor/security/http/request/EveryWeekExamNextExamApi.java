/*
 * Moves forward in a weekly exam by sending the current item id together with a value string, both
 * set through chained setters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取每周考试下一题
 */
public class EveryWeekExamNextExamApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everyweekExam/getNextExam";
    }
    private String thisId ;
    public EveryWeekExamNextExamApi setThisId(String thisId){
        this.thisId = thisId ;
        return EveryWeekExamNextExamApi.this ;
    }
    /**
     * thisValue travels as plain text, with no checks here.
     */
    private String thisValue ;
    public EveryWeekExamNextExamApi setThisValue(String thisValue){
        this.thisValue = thisValue ;
        return EveryWeekExamNextExamApi.this ;
    }
}
