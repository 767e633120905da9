/*
 * Describes the getTaskDetail request for the EasyHttp client: the endpoint path plus one task id,
 * set through a chainable setter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TaskGetTaskDetailApi implements IRequestApi {

    private String taskId;

    public TaskGetTaskDetailApi setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    @Override
    public String getApi() {
        return "getTaskDetail";
    }
}
