// Stand-in for the Baidu OCR camera view's error codes, as RegisterChildActivity writes them (10, 11, 12 with the
// same messages as RegisterActivity's NATIVE_* cases).
package com.baidu.ocr.ui.camera;

public class CameraView {

    public static final int NATIVE_SOLOAD_FAIL = 10;
    public static final int NATIVE_AUTH_FAIL = 11;
    public static final int NATIVE_INIT_FAIL = 12;
}
