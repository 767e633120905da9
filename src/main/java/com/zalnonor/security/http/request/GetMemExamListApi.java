/*
 * Paged query to "exam/getMemExamList" with three filters: exam type, state and a pay flag. Each
 * of the five setters stores one string and returns this, so a caller can set just the filters it
 * needs in one chain.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class GetMemExamListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "exam/getMemExamList";
    }

    /**
     * Page index and size are passed as decimal strings, for example "1" and "20".
     */
    private String pageIndex;
    private String pageSize;

    /**
     * Filters left unset stay null, because this class applies no defaults.
     */
    private String examType;
    private String state;
    private String isPay;

    public GetMemExamListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public GetMemExamListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GetMemExamListApi setExamType(String examType) {
        this.examType = examType;
        return this;
    }

    public GetMemExamListApi setState(String state) {
        this.state = state;
        return this;
    }

    public GetMemExamListApi setIsPay(String isPay) {
        this.isPay = isPay;
        return this;
    }
}
