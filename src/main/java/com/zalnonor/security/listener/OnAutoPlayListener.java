/*
 * A single-method callback; implementers receive onAutoPlayStarted with no arguments and no return
 * value.
 */
package com.zalnonor.security.listener;

public interface OnAutoPlayListener {
    void onAutoPlayStarted();
}
