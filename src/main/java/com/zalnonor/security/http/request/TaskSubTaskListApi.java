/*
 * Paged request for the subTaskList endpoint: a page index and a page size sit alongside a task id
 * and a sub-id. All four are strings stored through chainable setters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TaskSubTaskListApi implements IRequestApi {

    /**
     * Page values are text, so page 2 with 20 rows is passed as "2" and "20".
     */
    private String pageIndex;
    private String pageSize;
    private String taskId;
    private String subId;

    public TaskSubTaskListApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public TaskSubTaskListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public TaskSubTaskListApi setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public TaskSubTaskListApi setSubId(String subId) {
        this.subId = subId;
        return this;
    }

    @Override
    public String getApi() {
        return "subTaskList";
    }
}
