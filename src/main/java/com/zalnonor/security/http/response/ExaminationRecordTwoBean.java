package com.zalnonor.security.http.response;

/**
 * <pre>
 *     desc  :  考核记录
 * </pre>
 */

public class ExaminationRecordTwoBean {
}
