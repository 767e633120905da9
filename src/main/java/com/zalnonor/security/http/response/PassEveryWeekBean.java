package com.zalnonor.security.http.response;

/**
 * <pre>
 *     desc  :  微课堂
 * </pre>
 */

public class PassEveryWeekBean {
}
