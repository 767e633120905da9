package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/**
 * Replacement for the unavailable library EasyHttp, written from this app's calls: where requests go
 * (host + path) and how their body is written.
 */
public interface IRequestServer {

    String getHost();

    String getPath();

    BodyType getType();
}
