/*
 * Generic view contract for receiving its presenter, typed as T.
 */
package com.zalnonor.security.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
