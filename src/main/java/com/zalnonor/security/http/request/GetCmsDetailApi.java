package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * Requests "getCmsDetail" for one entry, whose id is kept as a string and set through a chainable
 * setter.
 */
public class GetCmsDetailApi implements IRequestApi {
    @Override
    public String getApi() {
        return "getCmsDetail";
    }
    private String id;

    public GetCmsDetailApi setId(String id) {
        this.id = id;
        return this;
    }
}
