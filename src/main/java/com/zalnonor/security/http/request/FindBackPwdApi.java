/*
 * Password-reset request to "findBackPwd" that carries a phone number, a code and a new login
 * password. All three are plain string fields that the HTTP library reads as parameters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class FindBackPwdApi implements IRequestApi {
    @Override
    public String getApi() {
        return "findBackPwd";
    }

    /**
     * The new password is stored as given; this class does no hashing or checking.
     */
    private String memberPhone;
    private String code;
    private String newloginPwd;

    public FindBackPwdApi setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
        return this;
    }

    public FindBackPwdApi setCode(String code) {
        this.code = code;
        return this;
    }

    public FindBackPwdApi setNewloginPwd(String newloginPwd) {
        this.newloginPwd = newloginPwd;
        return this;
    }
}
