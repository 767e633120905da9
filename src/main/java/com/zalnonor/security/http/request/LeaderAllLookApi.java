/*
 * Request with no parameters; it names only the "allLook" endpoint.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class LeaderAllLookApi implements IRequestApi {
    @Override
    public String getApi() {
        return "allLook";
    }
}
