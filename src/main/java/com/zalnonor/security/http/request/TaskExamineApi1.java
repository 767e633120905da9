/*
 * Paged request for the "getMyDangerList" path with page index, page size, type and state as
 * strings. It has the same four fields as QualityHiddenTroubleApi but returns a different path.
 * Each setter stores its argument and returns this.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TaskExamineApi1 implements IRequestApi {

    private String pageIndex;
    private String pageSize;
    private String type;
    private String state;

    @Override
    public String getApi() {
        return "getMyDangerList";
    }

    public TaskExamineApi1 setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public TaskExamineApi1 setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public TaskExamineApi1 setType(String type) {
        this.type = type;
        return this;
    }

    public TaskExamineApi1 setState(String state) {
        this.state = state;
        return this;
    }
}
