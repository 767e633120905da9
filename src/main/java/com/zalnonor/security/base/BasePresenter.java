/*
 * Empty marker interface that presenter types can implement.
 */
package com.zalnonor.security.base;

public interface BasePresenter {
}
