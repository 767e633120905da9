/*
 * Request with no parameters for the "getAdList" endpoint; getApi is its only member.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class GetAdListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "getAdList";
    }
}
