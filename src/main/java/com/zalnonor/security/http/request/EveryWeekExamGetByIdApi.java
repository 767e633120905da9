/*
 * Loads a weekly exam's starting information by id, the only parameter, set through a chained
 * setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 每周考试开始 - 获取信息
 */
public class EveryWeekExamGetByIdApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everyweekExam/getById";
    }

    private String id ;
    public EveryWeekExamGetByIdApi setId(String id){
        this.id = id ;
        return EveryWeekExamGetByIdApi.this ;
    }
}
