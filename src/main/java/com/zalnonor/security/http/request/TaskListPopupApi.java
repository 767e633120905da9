/*
 * Parameterless request whose only content is the getTaskTypeListAndStandard endpoint path.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class TaskListPopupApi implements IRequestApi {
    @Override
    public String getApi() {
        return "getTaskTypeListAndStandard";
    }
}
