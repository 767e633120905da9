/*
 * Loads daily exam data for one id, its single parameter, set through a chained setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 每日考试列表
 */
public class EverydayExamGetByIdApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everydayExam/getById";
    }

    private String id ;
    public EverydayExamGetByIdApi setId(String id){
        this.id = id ;
        return EverydayExamGetByIdApi.this ;
    }
}
