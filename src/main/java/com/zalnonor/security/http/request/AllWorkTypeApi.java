/*
 * Work-type list request; with no fields it sends no parameters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 获取所有工种
 */
public class AllWorkTypeApi implements IRequestApi {
    @Override
    public String getApi() {
        return "workType/queryList";
    }
}
