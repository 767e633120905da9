/*
 * One enterprise entry; only its name is mapped from the JSON.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 企业列表
 */
public class CompanyListBean {

    private String entName;

    public String getEntName() {
        return entName;
    }
}
