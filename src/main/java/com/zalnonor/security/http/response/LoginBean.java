/*
 * Login result with sessionId, entId and member name; perfect is kept as a string, so callers
 * compare it with text such as "1", not the number 1.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 登录 (perfect: -1 未完善, 0 待审核, 1 通过, 2 不通过)
 */
public class LoginBean {

    private String perfect;
    private String sessionId;
    private String entId;
    private String memberName;

    public String getPerfect() {
        return perfect;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getEntId() {
        return entId;
    }

    public String getMemberName() {
        return memberName;
    }
}
