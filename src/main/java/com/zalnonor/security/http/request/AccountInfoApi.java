/*
 * Account info request with no parameter fields; only its endpoint path is supplied.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 账户中心信息
 */
public class AccountInfoApi implements IRequestApi {
    @Override
    public String getApi() {
        return "member/account/info";
    }
}
