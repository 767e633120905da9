/*
 * Request for workEmail/submitTask pairing an id with task content text. Both setters store their
 * argument and return this for chaining.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class WorkEmailTaskSubmitApi implements IRequestApi {

    private String id;
    private String taskContent;

    public WorkEmailTaskSubmitApi setId(String id) {
        this.id = id;
        return this;
    }

    public WorkEmailTaskSubmitApi setTaskContent(String taskContent) {
        this.taskContent = taskContent;
        return this;
    }

    @Override
    public String getApi() {
        return "workEmail/submitTask";
    }
}
