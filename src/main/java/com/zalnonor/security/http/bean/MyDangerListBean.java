/*
 * Holds one list entry that mixes hazard-report fields, task fields and member fields, all Strings
 * exposed through getters and setters without validation. Serializable lets an instance be passed
 * whole through Java serialization. Nothing in the class ties fields together, so a caller may
 * fill only the hazard part or only the task part and every field it skips stays null.
 */
package com.zalnonor.security.http.bean;

import java.io.Serializable;

public class MyDangerListBean implements Serializable {
	private String isPass;
	private String type;  //隐患类型
	private String picPath; //隐患图片
	private String dangerContent; //隐患内容
	private String place; //隐患位置
	private String replyContent; //隐患未通过理由
	/**
	 * Unlike every other field, replyName starts as an empty string, so getReplyName returns ""
	 * rather than null on a new instance; setReplyName can still store null.
	 */
	private String replyName=""; //回复人姓名
	//隐患上报的奖励
	private String reward ;
	//附加奖励
	private String addReward;
	
	private String taskContent;
	private String taskRequire;
	private String submitTime;
	private String taskMemberName;
	/**
	 * taskStatus, isReply and isPass are free text; no accepted values are enforced here, so any
	 * comparison depends on the exact strings the setters received.
	 */
	private String taskStatus;
	private String pic;
	
	private String taskPic;
	private String isReply;
	
	private String memberName;
	private String addTime;
	private String memberId;
	
	
	
	
	
	public String getReplyName() {
		return replyName;
	}
	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}
	public String getTaskPic() {
		return taskPic;
	}
	public void setTaskPic(String taskPic) {
		this.taskPic = taskPic;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getTaskContent() {
		return taskContent;
	}
	public void setTaskContent(String taskContent) {
		this.taskContent = taskContent;
	}
	public String getTaskRequire() {
		return taskRequire;
	}
	public void setTaskRequire(String taskRequire) {
		this.taskRequire = taskRequire;
	}
	public String getSubmitTime() {
		return submitTime;
	}
	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}
	public String getTaskMemberName() {
		return taskMemberName;
	}
	public void setTaskMemberName(String taskMemberName) {
		this.taskMemberName = taskMemberName;
	}
	public String getTaskStatus() {
		return taskStatus;
	}
	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}
	public String getReward() {
		return reward;
	}
	public void setReward(String reward) {
		this.reward = reward;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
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
	public String getAddReward() {
		return addReward;
	}
	public void setAddReward(String addReward) {
		this.addReward = addReward;
	}
	
	/**
	 * id is declared among the accessors but behaves like the other fields: null until setId is
	 * called.
	 */
	private String id;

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
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	
	
	

}
