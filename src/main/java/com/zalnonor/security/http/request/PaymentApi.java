/*
 * Payment request to "pay" with mchId, amount and orderId as string parameters, each set through a
 * setter that returns this.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class PaymentApi implements IRequestApi {
    @Override
    public String getApi() {
        return "pay";
    }

    /**
     * The amount is a plain string, so the caller decides its format, such as the number of
     * decimal places. Nothing here parses or checks it.
     */
    private String mchId;
    private String amount;
    private String orderId;

    public PaymentApi setMchId(String mchId) {
        this.mchId = mchId;
        return this;
    }

    public PaymentApi setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public PaymentApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
}
