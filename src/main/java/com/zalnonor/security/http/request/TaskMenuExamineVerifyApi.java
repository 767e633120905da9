/*
 * Parameterless request that only names the getNumberForTaskList endpoint for the HTTP client.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TaskMenuExamineVerifyApi implements IRequestApi {

    @Override
    public String getApi() {
        return "getNumberForTaskList";
    }
}
