/*
 * Detail of one danger report: member, add time, danger content, secondType, pass state, reply and
 * picture path.
 */
package com.zalnonor.security.http.bean;

public class ReportDetailBean {

    private String memberName;
    private String addTime;
    private String dangerContent;
    /**
     * reward and addReward are two separate string fields; nothing here sums them, so any total
     * must be computed after parsing both.
     */
    private String reward;
    private String addReward;
    private String secondType;
    private String isPass;
    private String replyContent;
    private String picPath;

    public String getMemberName() {
        return memberName;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getDangerContent() {
        return dangerContent;
    }

    public String getReward() {
        return reward;
    }

    public String getAddReward() {
        return addReward;
    }

    public String getSecondType() {
        return secondType;
    }

    public String getIsPass() {
        return isPass;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getPicPath() {
        return picPath;
    }
}
