/*
 * Id and department name pair, filled by Gson matching field names to JSON keys.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 部门列表
 */
public class DeptListBean {

    private String id;
    private String depName;

    public String getId() {
        return id;
    }

    public String getDepName() {
        return depName;
    }
}
