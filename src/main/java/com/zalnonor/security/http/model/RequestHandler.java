/*
 * Turns each OkHttp response into the type the callback expects and turns failures into exceptions
 * with messages that can be shown. requestSucceed checks the status, reads the body, returns it as
 * is for String callbacks, otherwise parses it with Gson and rejects a parsed HttpData that
 * reports failure.
 */
package com.zalnonor.security.http.model;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.zalnonor.security.R;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * description:请求处理：把服务器返回的内容解析成回调要的类型，把失败变成可读的提示
 */
public final class RequestHandler implements IRequestHandler {

    private final Application mApplication;
    private final Gson mGson = new Gson();

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @Override
    public Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception {
        // Any non-2xx status stops here; for example, 500 gives a message containing （500）.
        if (!response.isSuccessful()) {
            throw new Exception("服务器响应异常（" + response.code() + "），请稍后再试");
        }
        // The body can be read only once, so its text is kept and used for both the String and the
        // parsed path.
        String text = response.body().string();
        if (type == String.class) {
            return text;
        }
        Object result;
        try {
            result = mGson.fromJson(text, type);
        } catch (JsonParseException e) {
            throw new Exception("数据解析异常，请稍后再试", e);
        }
        // Gson returns null for an empty body, so an empty successful reply also fails here.
        if (result == null) {
            throw new Exception("数据解析异常，请稍后再试");
        }
        // 业务失败（code 不是 200）走 onFail，提示服务器给的 msg（如“已参加”）
        if (result instanceof HttpData && !((HttpData<?>) result).isRequestSucceed()) {
            HttpData<?> data = (HttpData<?>) result;
            if (!TextUtils.isEmpty(data.getMessage())) {
                throw new Exception(data.getMessage());
            }
            throw new Exception(data.isTokenFailure() ? "登录已失效，请重新登录" : "请求失败（" + data.getCode() + "）");
        }
        return result;
    }

    @Override
    public Exception requestFail(IRequestApi api, Exception e) {
        if (e instanceof IOException) {
            // The original exception stays as the cause; exceptions of other kinds pass through
            // unchanged.
            return new IOException(mApplication.getString(R.string.common_network_error), e);
        }
        return e;
    }
}
