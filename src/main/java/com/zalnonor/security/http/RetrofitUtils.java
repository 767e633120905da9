package com.zalnonor.security.http;

import android.os.Handler;
import android.os.Looper;

import com.zalnonor.security.http.model.TokenInterceptor;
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

    public static synchronized ApiService getAPI() {
        String hostUrl = AppConfig.getHostUrl();
        // 地址变了（如测试换了服务器）才重新创建
        if (apiService == null || !hostUrl.equals(baseUrl)) {
            Handler handler = new Handler(Looper.getMainLooper());
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(hostUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build()
                    .create(ApiService.class);
            baseUrl = hostUrl;
        }
        return apiService;
    }
}
