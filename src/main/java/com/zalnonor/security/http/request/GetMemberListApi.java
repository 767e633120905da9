/*
 * Query to "getMemberList" with a member name, a phone number and a generic input string, each set
 * through a chainable setter. The fields have no getters; the HTTP library reads them by name as
 * request parameters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class GetMemberListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "getMemberList";
    }
    private String memberName;
    private String memberPhone;
    private String input;

    public GetMemberListApi setMemberName(String memberName) {
        this.memberName = memberName;
        return this;
    }

    public GetMemberListApi setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
        return this;
    }

    public GetMemberListApi setInput(String input) {
        this.input = input;
        return this;
    }
}
