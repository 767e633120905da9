/*
 * Read-only pair of an id and a name for one risk type or risk level entry.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 风险类型/风险等级
 */
public class RiskTypeListBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
