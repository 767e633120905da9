/*
 * Groups eleven String counts and totals for one summary view, each reached by a getter and setter
 * with no checks or conversion. Three pairs of fields end in Ywc and Wwc, beside standalone counts
 * and a total, and the class never derives one value from another, so total is only what the
 * caller set. It does not implement Serializable, so it cannot go through Java serialization as
 * is.
 */
package com.zalnonor.security.http.bean;

public class LeaderAllLookBean 
{
	
	/**
	 * Numeric-looking values are kept as Strings, so any arithmetic needs parsing by the caller,
	 * and an unset field stays null rather than 0.
	 */
	private String anquanyinhuanYwc;
	private String fengongsiNum;
	private String anquanyinhuanWwc;
	
	private String totalPeopleLizhi;
	private String qiyeNum;
	private String totalPeopleZaizhi;
	
	private String zhiliangyinhuanWwc;
	private String renwuWwc;
	
	private String zhiliangyinhuanYwc;
	private String renwuYwc;
	private String total;
	
	public String getAnquanyinhuanYwc() {
		return anquanyinhuanYwc;
	}
	public void setAnquanyinhuanYwc(String anquanyinhuanYwc) {
		this.anquanyinhuanYwc = anquanyinhuanYwc;
	}
	public String getFengongsiNum() {
		return fengongsiNum;
	}
	public void setFengongsiNum(String fengongsiNum) {
		this.fengongsiNum = fengongsiNum;
	}
	public String getAnquanyinhuanWwc() {
		return anquanyinhuanWwc;
	}
	public void setAnquanyinhuanWwc(String anquanyinhuanWwc) {
		this.anquanyinhuanWwc = anquanyinhuanWwc;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getTotalPeopleLizhi() {
		return totalPeopleLizhi;
	}
	/**
	 * The parameter is named totalPeople but the value goes into totalPeopleLizhi;
	 * totalPeopleZaizhi has its own setter and is not touched here.
	 */
	public void setTotalPeopleLizhi(String totalPeople) {
		this.totalPeopleLizhi = totalPeople;
	}
	public String getQiyeNum() {
		return qiyeNum;
	}
	public void setQiyeNum(String qiyeNum) {
		this.qiyeNum = qiyeNum;
	}
	public String getTotalPeopleZaizhi() {
		return totalPeopleZaizhi;
	}
	public void setTotalPeopleZaizhi(String totalPeopleZaizhi) {
		this.totalPeopleZaizhi = totalPeopleZaizhi;
	}
	public String getZhiliangyinhuanWwc() {
		return zhiliangyinhuanWwc;
	}
	public void setZhiliangyinhuanWwc(String zhiliangyinhuanWwc) {
		this.zhiliangyinhuanWwc = zhiliangyinhuanWwc;
	}
	public String getRenwuWwc() {
		return renwuWwc;
	}
	public void setRenwuWwc(String renwuWwc) {
		this.renwuWwc = renwuWwc;
	}
	public String getZhiliangyinhuanYwc() {
		return zhiliangyinhuanYwc;
	}
	public void setZhiliangyinhuanYwc(String zhiliangyinhuanYwc) {
		this.zhiliangyinhuanYwc = zhiliangyinhuanYwc;
	}
	public String getRenwuYwc() {
		return renwuYwc;
	}
	public void setRenwuYwc(String renwuYwc) {
		this.renwuYwc = renwuYwc;
	}
	
	

}
