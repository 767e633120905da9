/*
 * Request for the "getTaskDetail" path keyed by one taskId string, which a chainable setter sets.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TaskDetailApi implements IRequestApi {

    private String taskId;

    @Override
    public String getApi() {
        return "getTaskDetail";
    }

    public TaskDetailApi setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }
}
