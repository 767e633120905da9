/*
 * Task filter options request for task types and standards; it has no fields, so no parameters are
 * sent.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 我的任务筛选条件（同事务性）
 */
public class ExamGridPopupApi implements IRequestApi {
    @Override
    public String getApi() {
        return "getTaskTypeListAndStandard";
    }
}
