// Plain stand-in for the Baidu OCR SDK (a cloud OCR service that cannot be reached from here), written from this
// app's calls: it hands out a locally made token so the registration screens open, and ID-card recognition
// always reports that the service is out of reach.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.util.UUID;

public class OCR {

    private static OCR instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** The licence of the local quality-control model; this stand-in has no such model. */
    public String getLicense() {
        return "local";
    }

    /** No token server is asked: a token made here is delivered later on the main thread. */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        final AccessToken token = new AccessToken(UUID.randomUUID().toString());
        handler.post(() -> listener.onResult(token));
    }

    /** Recognition needs the cloud service, so it always ends in onError (on the main thread). */
    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        handler.post(() -> listener.onError(new OCRError("无法连接身份证识别服务，请手动填写姓名和身份证号")));
    }

    /** Nothing is held. Pending callbacks are kept: another screen may be waiting for its token. */
    public void release() {
    }
}
