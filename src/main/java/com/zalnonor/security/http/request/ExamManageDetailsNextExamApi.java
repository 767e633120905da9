/*
 * Steps forward in an exam by sending the current item id and a value string, the same pair the
 * weekly next-item request sends, but to the exam path.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取下一个考试
 */

public class ExamManageDetailsNextExamApi implements IRequestApi {
    @Override
    public String getApi() {
        return "exam/getNextExam";
    }

    private String thisId ;
    public ExamManageDetailsNextExamApi setThisId(String thisId){
        this.thisId = thisId ;
        return ExamManageDetailsNextExamApi.this ;
    }
    private String thisValue ;
    public ExamManageDetailsNextExamApi setThisValue(String thisValue){
        this.thisValue = thisValue ;
        return ExamManageDetailsNextExamApi.this ;
    }
}
