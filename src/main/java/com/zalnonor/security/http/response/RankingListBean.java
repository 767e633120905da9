/*
 * Ranking row with member, department and enterprise names; growthValue is a string, so numeric
 * order needs parsing, since "9" sorts after "10" as text.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 金榜题名排名
 */
public class RankingListBean {

    private String memberName;
    private String growthValue;
    private String depName;
    private String entName;

    public String getMemberName() {
        return memberName;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public String getDepName() {
        return depName;
    }

    public String getEntName() {
        return entName;
    }
}
