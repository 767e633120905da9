/*
 * Password login request to "login/loginByPwd" with a mobile number, a password, a device id and a
 * device type. The caller fills these through a chain of setters before the HTTP library sends the
 * request.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 登录接口
 */
public final class LoginApi implements IRequestApi {

    @Override
    public String getApi() {
        return "login/loginByPwd";
    }

    /**
     * The password is stored as given in a plain String field, with no hashing here. The device
     * fields are whatever strings the caller supplies.
     */
    private String mobile;
    private String pwd;
    private String devId;
    private String devType;

    public LoginApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public LoginApi setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public LoginApi setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public LoginApi setDevType(String devType) {
        this.devType = devType;
        return this;
    }
}
