/*
 * Blank template request: its path is empty and it has no parameter fields.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 空接口模板
 */
public final class CopyApi implements IRequestApi {
    @Override
    public String getApi() {
        return "";
    }

}
