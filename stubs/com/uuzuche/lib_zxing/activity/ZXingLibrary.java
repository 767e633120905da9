// Plain stand-in for the zxing scanner library's set-up (see CaptureActivity): the stand-in scanner has no camera
// preview to size, so there is nothing to set up.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
