/*
 * Paged request for the getRecivedTaskList endpoint, holding a page index, a page size and a
 * status string, each set through a chainable setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ToDoTasksApi implements IRequestApi {

    /**
     * Page numbers are sent as text, so page 2 with 10 rows is "2" and "10".
     */
    private String pageIndex;
    private String pageSize;
    private String status;

    public ToDoTasksApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public ToDoTasksApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ToDoTasksApi setStatus(String status) {
        this.status = status;
        return this;
    }

    @Override
    public String getApi() {
        return "getRecivedTaskList";
    }
}
