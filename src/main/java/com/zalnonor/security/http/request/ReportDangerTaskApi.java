/*
 * Request for the "reportDangerTask" path carrying a dangerId, a pic value and a task description.
 * Each setter assigns one field and returns this, so call order does not matter.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ReportDangerTaskApi implements IRequestApi {

    private String taskDesc;
    private String pic;
    private String dangerId;

    @Override
    public String getApi() {
        return "reportDangerTask";
    }

    public ReportDangerTaskApi setDangerId(String dangerId) {
        this.dangerId = dangerId;
        return this;
    }

    public ReportDangerTaskApi setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public ReportDangerTaskApi setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
        return this;
    }
}
