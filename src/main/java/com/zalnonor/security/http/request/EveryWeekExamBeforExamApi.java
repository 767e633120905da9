/*
 * Asks for the weekly-exam item before the one whose id is given, letting the caller step
 * backwards through an exam.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取每周考试的前一项
 */
public class EveryWeekExamBeforExamApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everyweekExam/getBeforExam";
    }

    private String thisId ;
    public EveryWeekExamBeforExamApi setThisId(String thisId){
        this.thisId = thisId ;
        return EveryWeekExamBeforExamApi.this ;
    }
}
