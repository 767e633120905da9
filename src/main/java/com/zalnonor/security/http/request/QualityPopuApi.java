/*
 * Request for the "findDangerTypeByEntIdAndType" path carrying entId and type as text. Both
 * setters store their argument and return this for chaining.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class QualityPopuApi implements IRequestApi {

    private String entId;
    private String type;

    @Override
    public String getApi() {
        return "findDangerTypeByEntIdAndType";
    }

    public QualityPopuApi setEntId(String entId) {
        this.entId = entId;
        return this;
    }

    public QualityPopuApi setType(String type) {
        this.type = type;
        return this;
    }
}
