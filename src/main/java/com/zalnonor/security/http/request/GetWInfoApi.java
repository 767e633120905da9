/*
 * Request with no parameters; its only content is the "getWInfo" endpoint path.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class GetWInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "getWInfo";
    }
}
