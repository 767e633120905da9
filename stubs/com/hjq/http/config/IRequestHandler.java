package com.hjq.http.config;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Replacement for the unavailable library EasyHttp, written from this app's calls: turns a reply
 * into the listener's type, and a failure into the exception the listener gets.
 */
public interface IRequestHandler {

    Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception;

    Exception requestFail(IRequestApi api, Exception e);
}
