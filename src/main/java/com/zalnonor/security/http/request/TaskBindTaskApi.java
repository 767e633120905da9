/*
 * Request for the "bindTask" path with a single taskId string, which a chainable setter sets.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TaskBindTaskApi implements IRequestApi {

    private String taskId;

    @Override
    public String getApi() {
        return "bindTask";
    }

    public TaskBindTaskApi setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }
}
