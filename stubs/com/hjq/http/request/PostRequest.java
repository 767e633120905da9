package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.model.HttpParams;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Replacement for the unavailable library EasyHttp, written from this app's calls: a POST request,
 * the api object's fields sent as one JSON object (BodyType.JSON, the only type the app's server
 * uses); an api holding a File is sent as a multipart form instead.
 */
public final class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    Request createRequest(Request.Builder builder, String url, HttpParams params) {
        if (!hasFile(params)) {
            return builder.url(url).post(RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                    new Gson().toJson(params.getParams()))).build();
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
            if (param.getValue() instanceof File) {
                File file = (File) param.getValue();
                form.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
            } else {
                form.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return builder.url(url).post(form.build()).build();
    }

    private static boolean hasFile(HttpParams params) {
        for (Object value : params.getParams().values()) {
            if (value instanceof File) {
                return true;
            }
        }
        return false;
    }
}
