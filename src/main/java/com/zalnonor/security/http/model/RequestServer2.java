/*
 * Gives the request target: the host is read from app config on each call, the path prefix is
 * fixed, and request bodies are sent as JSON.
 */
package com.zalnonor.security.http.model;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.zalnonor.security.other.AppConfig;

/**
 * description:服务器说明
 */
public class RequestServer2 implements IRequestServer {

    @Override
    public String getHost() {
        return AppConfig.getHostUrl();
    }

    @Override
    public String getPath() {
        return "baseRest/";
    }

    @Override
    public BodyType getType() {

        return BodyType.JSON;
    }
}
