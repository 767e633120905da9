package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replacement for the unavailable library EasyHttp, written from this app's calls: builds a request
 * from the api object's non-null fields, lets the interceptor add headers, sends it with the
 * configured OkHttpClient to server host + path + getApi(), has the handler turn the reply into the
 * listener's type and answers on the main thread, unless the owner is destroyed by then.
 */
public abstract class BaseRequest<T extends BaseRequest<T>> {

    private final LifecycleOwner mOwner;
    private IRequestServer mServer;
    private IRequestApi mApi;

    BaseRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    @SuppressWarnings("unchecked")
    public T server(IRequestServer server) {
        mServer = server;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mApi = api;
        return (T) this;
    }

    /** Builds the request for the url with the given params and the headers already on the builder. */
    abstract Request createRequest(Request.Builder builder, String url, HttpParams params);

    public void request(OnHttpListener<?> listener) {
        EasyConfig config = EasyConfig.getInstance();
        IRequestServer server = mServer != null ? mServer : config.getServer();
        IRequestHandler handler = config.getHandler();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        try {
            // Each non-static, non-synthetic field that is not null becomes a parameter under its
            // own Java field name, and superclass fields are not read. This stub reads no
            // annotations on these fields, unlike EasyHttp, where @HttpRename gives a field
            // another key and @HttpIgnore leaves it out of the request.
            for (Field field : mApi.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(mApi);
                if (value != null) {
                    params.put(field.getName(), value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (config.getInterceptor() != null) {
            config.getInterceptor().interceptArguments(mApi, params, headers);
        }
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Request request = createRequest(builder, server.getHost() + server.getPath() + mApi.getApi(), params);
        if (config.isLogEnabled()) {
            Log.d("EasyHttp", request.method() + " " + request.url() + " " + params.getParams());
        }
        Type type = resultType(listener);
        config.getClient().newCall(request).enqueue(new Callback() {

            private int mRetried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (mRetried++ < config.getRetryCount()) {
                    call.clone().enqueue(this);
                    return;
                }
                dispatch(listener, handler.requestFail(mApi, e), false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response reply = response) {
                    dispatch(listener, handler.requestSucceed(mApi, reply, type), true);
                } catch (Exception e) {
                    dispatch(listener, handler.requestFail(mApi, e), false);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void dispatch(OnHttpListener<?> listener, Object result, boolean succeed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (succeed) {
                ((OnHttpListener<Object>) listener).onSucceed(result);
            } else {
                listener.onFail((Exception) result);
            }
        });
    }

    /** The type argument the listener's class gives OnHttpListener, e.g. HttpData<LoginBean>. */
    private static Type resultType(OnHttpListener<?> listener) {
        for (Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return String.class;
    }
}
