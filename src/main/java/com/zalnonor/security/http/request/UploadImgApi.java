/*
 * Request for uploadImg that carries the image as one string, unlike the File-based update/image
 * request.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class UploadImgApi implements IRequestApi {

    private String imgStr;

    public UploadImgApi setImgStr(String imgStr) {
        this.imgStr = imgStr;
        return this;
    }

    @Override
    public String getApi() {
        return "uploadImg";
    }
}
