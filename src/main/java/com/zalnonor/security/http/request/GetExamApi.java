/*
 * Request with no parameters for "everydayExam/getExam"; the endpoint path is its only content.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class GetExamApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everydayExam/getExam";
    }
}
