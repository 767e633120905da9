// Plain stand-in for the Baidu OCR camera's local quality-control model: the stand-in camera (CameraActivity) uses
// no model, so there is nothing to load or release and the callback is never called.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
    }

    public static void release() {
    }
}
