/*
 * Mutable single-name holder with a plain getter and setter.
 */
package com.zalnonor.security.bean;

public class LableEntityBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
