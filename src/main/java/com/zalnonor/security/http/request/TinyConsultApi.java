/*
 * Request for the saveEmail endpoint carrying free content text and a type string. Both setters
 * store their argument and return the same object, so they can be chained.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TinyConsultApi implements IRequestApi {

    private String content;
    private String type;

    public TinyConsultApi setContent(String content) {
        this.content = content;
        return this;
    }

    public TinyConsultApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "saveEmail";
    }
}
