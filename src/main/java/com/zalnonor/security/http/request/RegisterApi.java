/*
 * Request for the "register" path that gathers the sign-up values through chainable setters, with
 * each field declared just above its setter. All values are held as strings on the object until
 * the request is built, the login password included. Each setter stores its argument as given,
 * with no format check on the phone number, code or ID number.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public final class RegisterApi implements IRequestApi {

    @Override
    public String getApi() {
        return "register";
    }

    /** 企业邀请码 */
    private String entCode;
    public RegisterApi setEntCode(String entCode) {
        this.entCode = entCode;
        return this;
    }

    /** 手机号 */
    private String memberPhone;
    public RegisterApi setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
        return this;
    }

    private String memberName;
    public RegisterApi setMemberName(String memberName) {
        this.memberName = memberName;
        return this;
    }

    /** 身份证号 */
    private String IDNumber;
    public RegisterApi setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
        return this;
    }

    /** 验证码 */
    private String code;
    public RegisterApi setCode(String code) {
        this.code = code;
        return this;
    }

    /** 登录密码 */
    private String loginPwd;
    public RegisterApi setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
        return this;
    }
}
