/*
 * Paged request for the "getEmailList" path. Page index and size travel as text, for example "1"
 * and "20", next to state and type values. Each setter stores its argument and returns this, and
 * fields that are never set remain null.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ReplyConsultApi implements IRequestApi {

    private String pageIndex;
    private String pageSize;
    private String state;
    private String type;

    @Override
    public String getApi() {
        return "getEmailList";
    }

    public ReplyConsultApi setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public ReplyConsultApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ReplyConsultApi setState(String state) {
        this.state = state;
        return this;
    }

    public ReplyConsultApi setType(String type) {
        this.type = type;
        return this;
    }
}
