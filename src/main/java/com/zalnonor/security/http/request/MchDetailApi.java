/*
 * Requests "getMchDetail" for one mchId string, set through a chainable setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class MchDetailApi implements IRequestApi {

    @Override
    public String getApi() {
        return "getMchDetail";
    }

    private String mchId;

    public MchDetailApi setMchId(String mchId) {
        this.mchId = mchId;
        return this;
    }
}
