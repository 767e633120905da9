/*
 * Starts a weekly exam; it has no fields, so no parameters are sent.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 开始每周考试
 */
public class EveryweekExamStartApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everyweekExam/start";
    }
}
