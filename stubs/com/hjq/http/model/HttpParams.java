package com.hjq.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement for the unavailable library EasyHttp, written from this app's calls: the parameters of
 * a request, read from the api object's fields.
 */
public final class HttpParams {

    private final Map<String, Object> mParams = new LinkedHashMap<>();

    public void put(String key, Object value) {
        mParams.put(key, value);
    }

    public Map<String, Object> getParams() {
        return mParams;
    }
}
