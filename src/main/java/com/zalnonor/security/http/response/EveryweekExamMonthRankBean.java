/*
 * Holds one ranking page: the period (monthYear, weekNumber), the caller's own entry (myId,
 * myIndex) and a list of RankingsBean rows for the ranked members. All values are Strings, set and
 * read through plain accessors. Any ordering or arithmetic needs parsing first, and nothing here
 * sorts or checks the rows.
 */
package com.zalnonor.security.http.response;

import java.util.List;

/**
 * <pre>
 *     desc  :  微课堂 -- 月结等级
 * </pre>
 */
public class EveryweekExamMonthRankBean {

    private String monthYear;
    private String weekNumber;
    private String myId;
    /**
     * myIndex is a String, so it must be parsed before use as a list position. Nothing here checks
     * it against the size of rankings.
     */
    private String myIndex;
    /**
     * Null until setRankings is called, and readers must treat an empty list and null as different
     * states.
     */
    private List<RankingsBean> rankings;

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public String getWeekNumber() {
        return weekNumber;
    }

    public void setWeekNumber(String weekNumber) {
        this.weekNumber = weekNumber;
    }

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public String getMyIndex() {
        return myIndex;
    }

    public void setMyIndex(String myIndex) {
        this.myIndex = myIndex;
    }

    /**
     * Returns the stored list reference itself, so any change a caller makes to it shows up in
     * this bean.
     */
    public List<RankingsBean> getRankings() {
        return rankings;
    }

    public void setRankings(List<RankingsBean> rankings) {
        this.rankings = rankings;
    }

    /**
     * A static nested row type, so it can be built without an outer instance.
     */
    public static class RankingsBean {

        private String memId;
        private String memberName;
        private String headimage;
        private String entName;
        private String completeNumber;
        private String growthValue;
        /**
         * rankNo is kept as text, so sorting rows by it as a String puts "10" before "2"; parse it
         * to order the rows by number.
         */
        private String rankNo;

        public String getCompleteNumber() {
            return completeNumber;
        }

        public void setCompleteNumber(String completeNumber) {
            this.completeNumber = completeNumber;
        }

        public String getMemId() {
            return memId;
        }

        public void setMemId(String memId) {
            this.memId = memId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getGrowthValue() {
            return growthValue;
        }

        public void setGrowthValue(String growthValue) {
            this.growthValue = growthValue;
        }

        public String getRankNo() {
            return rankNo;
        }

        public void setRankNo(String rankNo) {
            this.rankNo = rankNo;
        }
    }
}
