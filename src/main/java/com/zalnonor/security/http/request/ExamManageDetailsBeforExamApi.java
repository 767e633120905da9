/*
 * Steps back in an exam; the current item id is the only parameter, mirroring the weekly
 * getBeforExam request on the exam path.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取前一个考试
 */
public class ExamManageDetailsBeforExamApi implements IRequestApi {
    @Override
    public String getApi() {
        return "exam/getBeforExam";
    }

    private String thisId ;
    public ExamManageDetailsBeforExamApi setThisId(String thisId){
        this.thisId = thisId ;
        return ExamManageDetailsBeforExamApi.this;
    }
}
