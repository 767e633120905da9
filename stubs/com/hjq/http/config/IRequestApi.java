package com.hjq.http.config;

/**
 * Replacement for the unavailable library EasyHttp, written from this app's calls: a request whose
 * declared fields are its parameters and whose getApi() is its path below the server's path.
 */
public interface IRequestApi {

    String getApi();
}
