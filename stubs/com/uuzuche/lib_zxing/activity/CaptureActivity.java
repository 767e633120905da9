// Plain stand-in for the zxing QR-code scanner screen (lib_zxing): there is no camera device here, so it finishes at
// once with RESULT_OK and result_type 2 (decoding failed) in its extras, which the callers read (1 = success with
// result_string, 2 = failure) and answer with their own failure message.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 2);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
