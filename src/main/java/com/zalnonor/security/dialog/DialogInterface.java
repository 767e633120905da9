/*
 * Declares three hooks for setting a dialog's title, its container and its view clicks.
 */
package com.zalnonor.security.dialog;

import android.view.View;

public interface DialogInterface {
    void setTitleContent();

    void setContainer();

    void OnClickListenEvent(View view);
}
