/*
 * Department list request; it has no fields, so only the path identifies it.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 科室信息列表
 */
public class DeptListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "dept/getList";
    }


}
