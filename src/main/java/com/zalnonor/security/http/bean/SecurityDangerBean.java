/*
 * Id and name pair for one danger item, filled from JSON by field name.
 */
package com.zalnonor.security.http.bean;

public class SecurityDangerBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
