/*
 * Holds signState, pay and remark; pay is false when its key is missing, so such an exam reads as
 * needing no payment.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 考试详情 (报名状态 signState, 是否需付费 pay)
 */
public class ExamGetInfoBean {

    private String signState;
    private boolean pay;
    private String remark;

    public String getSignState() {
        return signState;
    }

    public boolean getPay() {
        return pay;
    }

    public String getRemark() {
        return remark;
    }
}
