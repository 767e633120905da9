/*
 * Request for the "suggest/submitTask" path carrying an id and the task content text. Both are set
 * by chainable setters and stay null until set.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class SuggestSubmitTaskApi implements IRequestApi {

    private String id;
    private String taskContent;

    @Override
    public String getApi() {
        return "suggest/submitTask";
    }

    public SuggestSubmitTaskApi setId(String id) {
        this.id = id;
        return this;
    }

    public SuggestSubmitTaskApi setTaskContent(String taskContent) {
        this.taskContent = taskContent;
        return this;
    }
}
