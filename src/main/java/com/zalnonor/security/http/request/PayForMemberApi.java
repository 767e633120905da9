/*
 * Request to "payToMember/payForMember" with a member id and an amount, both strings set by
 * chainable setters.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

public class PayForMemberApi implements IRequestApi {
    @Override
    public String getApi() {
        return "payToMember/payForMember";
    }

    /**
     * The amount goes out in whatever format the caller gives it; this class does no numeric
     * checking.
     */
    private String memberId;
    private String amount;

    public PayForMemberApi setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public PayForMemberApi setAmount(String amount) {
        this.amount = amount;
        return this;
    }
}
