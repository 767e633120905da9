/*
 * Name and id pair for one task type, set only by Gson field matching.
 */
package com.zalnonor.security.http.bean;

public class TaskTypeBean {

    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
