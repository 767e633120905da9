/*
 * Request with no parameters for "medal/queryList"; only the endpoint is defined.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class MedalListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "medal/queryList";
    }
}
