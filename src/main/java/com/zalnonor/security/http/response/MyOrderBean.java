package com.zalnonor.security.http.response;

/**
 * <pre>
 *     desc  :  成长中心  --  订单任务
 * </pre>
 */

public class MyOrderBean {
}
