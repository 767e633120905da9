/*
 * Request for "lookEntList" with one type parameter, set through a setter that returns this for
 * chaining.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class LookEntListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "lookEntList";
    }
    private String type;

    public LookEntListApi setType(String type) {
        this.type = type;
        return this;
    }
}
