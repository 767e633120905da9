package com.hjq.http.listener;

/**
 * Replacement for the unavailable library EasyHttp, written from this app's calls: the answer of a
 * request, on the main thread. T (read from the implementing class) is the type the reply is parsed into.
 */
public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
