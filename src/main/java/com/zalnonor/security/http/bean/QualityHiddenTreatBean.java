/*
 * Holds one hazard-handling record: descriptive Strings, flag-named Strings such as isPass, and
 * three int reward amounts, each reached through a plain getter and setter. It is Serializable, so
 * an instance can be passed whole through Java serialization. The class does no checks or
 * derivation, so flags such as isPass, isCast and isDid mean only what the caller stored.
 */
package com.zalnonor.security.http.bean;

import java.io.Serializable;

public class QualityHiddenTreatBean implements Serializable
{

	private String isPass;
	private String type;// 隐患类型
	private String picPath;//隐患图片
	private String dangerContent;// 隐患描述
	/**
	 * isGroupReward and isEntReward are Strings kept apart from the int amounts; the class never
	 * links a flag to reward or depReward, so a caller must keep them consistent.
	 */
	private String isGroupReward;
	private String isEntReward;
	//附加奖励
	private int addReward;
	
	private String memberName;
	private String place;

	/**
	 * id identifies the record while memberId is a separate field with its own setter; neither is
	 * checked for null.
	 */
	private String id;// 隐患id
	private String replyContent;// 隐患未通过理由
	private String isReply;
	/**
	 * isCastToBmzzg is a String independent of isCast; setting one leaves the other unchanged.
	 */
	private String isCastToBmzzg;
	
	private int reward;
	
	private int depReward;

	private String secondType;
	
	private String addTime;
	
	private String isDid;
	private String isCast;
	
	private String org;
	private String entName;
	
	
	private String memberId;

	public String getIsCastToBmzzg()
	{
		return isCastToBmzzg;
	}

	public void setIsCastToBmzzg(String isCastToBmzzg)
	{
		this.isCastToBmzzg = isCastToBmzzg;
	}

	public int getReward()
	{
		return reward;
	}

	public void setReward(int reward)
	{
		this.reward = reward;
	}

	public String getAddTime()
	{
		return addTime;
	}

	public void setAddTime(String addTime)
	{
		this.addTime = addTime;
	}

	public String getEntName() 
	{
		return entName;
	}

	public void setEntName(String entName)
	{
		this.entName = entName;
	}

	public String getOrg()
	{
		return org;
	}

	public void setOrg(String org)
	{
		this.org = org;
	}

	public String getIsCast() 
	{
		return isCast;
	}

	public void setIsCast(String isCast)
	{
		this.isCast =isCast;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getIsDid() 
	{
		return isDid;
	}

	public void setIsDid(String isDid)
	{
		this.isDid = isDid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSecondType()
	{
		return secondType;
	}

	public void setSecondType(String secondType) 
	{
		this.secondType =secondType;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getDangerContent() {
		return dangerContent;
	}

	public void setDangerContent(String dangerContent) {
		this.dangerContent = dangerContent;
	}

	public String getIsGroupReward() {
		return isGroupReward;
	}

	public void setIsGroupReward(String isGroupReward) {
		this.isGroupReward = isGroupReward;
	}

	public String getIsEntReward() {
		return isEntReward;
	}

	public void setIsEntReward(String isEntReward) {
		this.isEntReward = isEntReward;
	}

	public int getAddReward()
	{
		return addReward;
	}

	public void setAddReward(int addReward)
	{
		this.addReward = addReward;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public String getIsPass() {
		return isPass;
	}

	public void setIsPass(String isPass) {
		this.isPass = isPass;
	}

	public String getIsReply() {
		return isReply;
	}

	public void setIsReply(String isReply) {
		this.isReply = isReply;
	}

	public int getDepReward()
	{
		return depReward;
	}

	public void setDepReward(int depReward)
	{
		this.depReward = depReward;
	}

	public String getMemberId() 
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId =memberId;
	}

	
	

}
