/*
 * Weekly exam answers request; with no fields, it sends no parameters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 每周考试答案
 */
public class EveryWeekExamGetExamApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everyweekExam/getExam";
    }
}
