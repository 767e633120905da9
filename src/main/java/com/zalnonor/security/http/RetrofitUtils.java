/*
 * Keeps one ApiService and the address it was built for in static fields, rebuilding only when
 * AppConfig.getHostUrl() changes.
 */
package com.zalnonor.security.http;

import android.os.Handler;
import android.os.Looper;

import com.zalnonor.security.http.model.TokenInterceptor;
import com.hjq.http.EasyConfig;
import com.zalnonor.security.other.AppConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口入口：地址取 AppConfig.getHostUrl()，每个请求由 TokenInterceptor 带上 sessionId，回调在主线程
 */
public class RetrofitUtils {

    private static ApiService apiService;
    private static String baseUrl;

    /**
     * Synchronized so concurrent callers can't both rebuild and leave apiService and baseUrl
     * mismatched.
     */
    public static synchronized ApiService getAPI() {
        String hostUrl = AppConfig.getHostUrl();
        // 地址变了（如测试换了服务器）才重新创建
        if (apiService == null || !hostUrl.equals(baseUrl)) {
            Handler handler = new Handler(Looper.getMainLooper());
            // 与 EasyHttp 共用一个 OkHttpClient 的连接池和调度器
            OkHttpClient client = EasyConfig.getInstance().getClient().newBuilder()
                    .addInterceptor(new TokenInterceptor())
                    .build();
            // Retrofit.Builder.baseUrl throws IllegalArgumentException if the URL's path doesn't
            // end in "/". Callbacks of enqueued calls run through handler::post on the main
            // looper.
            apiService = new Retrofit.Builder()
                    .baseUrl(hostUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build()
                    .create(ApiService.class);
            // Recorded only after the build succeeds, so a failed build is retried on the next
            // call.
            baseUrl = hostUrl;
        }
        return apiService;
    }
}
