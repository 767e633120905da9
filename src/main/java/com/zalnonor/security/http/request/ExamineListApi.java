/*
 * Paged query to "getMySuggestList", filtered by type and state. The caller chains the four
 * setters, and the library reads the fields as request parameters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ExamineListApi implements IRequestApi {

    @Override
    public String getApi() {
        return "getMySuggestList";
    }

    /**
     * Page index and size are strings such as "1" and "10". type and state pass through unchanged,
     * with no check or default in this class.
     */
    private String pageIndex;
    private String pageSize;
    private String type;
    private String state;

    public ExamineListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public ExamineListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ExamineListApi setType(String type) {
        this.type = type;
        return this;
    }

    public ExamineListApi setState(String state) {
        this.state = state;
        return this;
    }
}
