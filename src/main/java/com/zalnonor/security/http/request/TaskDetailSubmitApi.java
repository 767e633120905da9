/*
 * Request for the "taskSubmit" path carrying a taskId and a describ text value. Each is set by a
 * setter that returns this for chaining.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TaskDetailSubmitApi implements IRequestApi {

    private String taskId;
    private String describ;

    @Override
    public String getApi() {
        return "taskSubmit";
    }

    public TaskDetailSubmitApi setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public TaskDetailSubmitApi setDescrib(String describ) {
        this.describ = describ;
        return this;
    }
}
