/*
 * Holds one decoded server reply: a status code, a message, a typed payload, an extra string
 * payload and a separate success flag.
 */
package com.zalnonor.security.http.model;

/**
 * description:网络请求回调参数填充-实体类
 */
public class HttpData<T> {
    private int code;
    private String msg;
    private T data;
    private String subData;
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getSubData() {
        return subData;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 是否请求成功
     */
    public boolean isRequestSucceed() {
        // Only code 200 counts as success, so -1 or any other code returns false here; the success
        // flag is not consulted.
        return code == 200;
    }

    /**
     * 是否 Token 失效
     */
    public boolean isTokenFailure() {
        return code == -1;
    }


}
