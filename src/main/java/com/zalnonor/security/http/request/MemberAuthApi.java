/*
 * Request with no parameters for "member/auth"; the endpoint path is its only content.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class MemberAuthApi implements IRequestApi {
    @Override
    public String getApi() {
        return "member/auth";
    }
}
