package com.zalnonor.security.http.response;

/**
 * desc : 微信支付下单参数 (服务端签名)
 */
public class AppPayBean {

    /**
     * Holds partner id, prepay id, nonce, timestamp and sign exactly as received; none is computed
     * here.
     */
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * timestamp is the only numeric field; a missing key parses to 0.
     */
    private long timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
