/*
 * Request for the "sendPhoneCode" path carrying a phone number and a check string. Each field sits
 * just above its chainable setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class SendPhoneCodeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "sendPhoneCode";
    }

    private String check;
    public SendPhoneCodeApi setCheck(String check) {
        this.check = check;
        return this;
    }

    /** 手机号 */
    private String memberPhone;
    public SendPhoneCodeApi setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
        return this;
    }
}
