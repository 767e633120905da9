/*
 * Creates an in-app exam payment; the train id set through the chained setter becomes its only
 * request parameter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 创建应用内支付Api
 */
public class AppPayApi implements IRequestApi {
    @Override
    public String getApi() {
        return "appPay/examPayCreate";
    }

    private String trainId ;
    public AppPayApi setTrainId(String trainId){
        this.trainId = trainId ;
        return AppPayApi.this ;
    }
}
