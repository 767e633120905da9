package com.zalnonor.security.http.response;

/**
 * <pre>
 *     desc  :  登录实体类
 * </pre>
 */

public final class RegisterBean {
}
