/*
 * Request for the "delHTWS" path naming one record by id together with a type. Both setters return
 * this, so they can be chained.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class ReplyConsultDelHTWSApi implements IRequestApi {

    private String id;
    private String type;

    @Override
    public String getApi() {
        return "delHTWS";
    }

    public ReplyConsultDelHTWSApi setId(String id) {
        this.id = id;
        return this;
    }

    public ReplyConsultDelHTWSApi setType(String type) {
        this.type = type;
        return this;
    }
}
