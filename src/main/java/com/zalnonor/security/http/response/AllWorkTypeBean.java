/*
 * Id and name of one work type; both have setters, so entries can also be built in code rather
 * than only parsed.
 */
package com.zalnonor.security.http.response;

public class AllWorkTypeBean {

    private String id;
    private String workTypeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }
}
