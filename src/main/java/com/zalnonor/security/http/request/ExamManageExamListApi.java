/*
 * Paged request for "exam/getExamList". The library takes the endpoint from getApi and the
 * parameters from the two private fields.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ExamManageExamListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "exam/getExamList";
    }

    /**
     * These fields have no getters, so their values leave the object only when the library reads
     * the fields.
     */
    private String pageIndex;
    private String pageSize;

    public ExamManageExamListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public ExamManageExamListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
