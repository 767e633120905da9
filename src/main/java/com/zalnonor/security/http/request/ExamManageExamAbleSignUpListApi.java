/*
 * Describes a paged request to the "exam/ableSignUp" endpoint. The caller chains the two setters,
 * and the HTTP library reads the private fields as request parameters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ExamManageExamAbleSignUpListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "exam/ableSignUp";
    }

    /**
     * Paging values travel as strings, so page 1 of 20 is passed as "1" and "20". A field that is
     * never set stays null.
     */
    private String pageIndex;
    private String pageSize;

    public ExamManageExamAbleSignUpListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public ExamManageExamAbleSignUpListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
