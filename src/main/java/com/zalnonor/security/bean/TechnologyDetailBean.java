/*
 * Holds only an int state, which reads 0 when never assigned.
 */
package com.zalnonor.security.bean;

public class TechnologyDetailBean {

    private int state;

    public int getState() {
        return state;
    }
}
