/*
 * Final request class for "code/get" that carries one phone number, set by chaining setPhone.
 * Because the class is final, it cannot be subclassed.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetCodeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "code/get";
    }

    private String phone;

    public GetCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
