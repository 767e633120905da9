package com.hjq.http.config;

import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

/**
 * Replacement for the unavailable library EasyHttp, written from this app's calls: sees each
 * request's parameters and headers before it is sent.
 */
public interface IRequestInterceptor {

    void interceptArguments(IRequestApi api, HttpParams params, HttpHeaders headers);
}
