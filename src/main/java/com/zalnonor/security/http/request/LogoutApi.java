/*
 * Logout request with no parameters; its only member is getApi, which returns "user/logout".
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 退出登录
 */
public final class LogoutApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/logout";
    }

}
