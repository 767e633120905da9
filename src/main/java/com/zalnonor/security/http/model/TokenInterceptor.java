/*
 * Adds the stored session id as a header to each outgoing OkHttp request, then passes the rebuilt
 * request down the interceptor chain.
 */
package com.zalnonor.security.http.model;

import com.zalnonor.security.app.AppApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private static final String TAG = "TokenInterceptor";


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        originalRequest.url().toString() ;
        if (originalRequest.body() != null) {
            originalRequest.body().toString();
        }
        // The value is read from preferences on every request, so a session id saved after login
        // applies to the next call; header() replaces any sessionId header the caller already set.
        Request.Builder requestBuilder = originalRequest.newBuilder()
                .header("sessionId", AppApplication.getStringPreferences("sessionId"));

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
