package com.zalnonor.security.http.response;

/**
 * desc : 开始培训 (直播地址 getIOAddr)
 */
public class TrainStartBean {

    private String getIOAddr;

    public String getGetIOAddr() {
        return getIOAddr;
    }
}
