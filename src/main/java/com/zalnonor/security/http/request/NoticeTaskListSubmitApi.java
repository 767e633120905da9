/*
 * Request to "pushNotice" for one task, whose id is set through a chainable setter and sent as the
 * only parameter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class NoticeTaskListSubmitApi implements IRequestApi {
    @Override
    public String getApi() {
        return "pushNotice";
    }

    private String taskId;

    public NoticeTaskListSubmitApi setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }
}
