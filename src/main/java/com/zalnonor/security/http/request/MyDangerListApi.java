/*
 * Paged list query to "getMyDangerList" with three filters: type, hiddenType and state. Each
 * setter stores one string and returns this, so a caller can set just the filters it needs in one
 * chain.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 隐患列表
 */
public class MyDangerListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "getMyDangerList";
    }

    /**
     * Page index and size are decimal strings, for example "1" and "15".
     */
    private String pageIndex;
    private String pageSize;
    /**
     * type and hiddenType are separate parameters, so setting one leaves the other unchanged, and
     * one that is never set stays null.
     */
    private String type;
    private String hiddenType;
    private String state;

    public MyDangerListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public MyDangerListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public MyDangerListApi setType(String type) {
        this.type = type;
        return this;
    }

    public MyDangerListApi setHiddenType(String hiddenType) {
        this.hiddenType = hiddenType;
        return this;
    }

    public MyDangerListApi setState(String state) {
        this.state = state;
        return this;
    }
}
