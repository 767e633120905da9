package com.zalnonor.security.http.response;

/**
 * desc : 我的收藏 (占位行)
 */
public class MyCollectionBean {
}
