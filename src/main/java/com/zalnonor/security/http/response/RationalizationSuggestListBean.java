package com.zalnonor.security.http.response;

/**
 * <pre>
 *     desc  :  合理化建议
 * </pre>
 */

public class RationalizationSuggestListBean {
}
