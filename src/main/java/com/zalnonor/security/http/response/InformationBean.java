package com.zalnonor.security.http.response;

/**
 * desc : 资讯 (占位行)
 */
public class InformationBean {
}
