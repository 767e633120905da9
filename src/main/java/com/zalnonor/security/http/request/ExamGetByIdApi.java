/*
 * Fetches one exam result item by item id, the only parameter, set through a chained setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 考试开始 - 获取信息
 */
public class ExamGetByIdApi implements IRequestApi {
    @Override
    public String getApi() {
        return "exam/getResultItem";
    }

    private  String  itemId;
    public ExamGetByIdApi setItemId(String itemId){
        this.itemId = itemId;
        return ExamGetByIdApi.this ;
    }
}
