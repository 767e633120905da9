/*
 * Holds one received task entry: publisher, member, task identifiers, content, evaluation and pass
 * state, plus three int fields for reward, standard reward and time limit. It has plain getters
 * and setters with no logic and, unlike the Serializable beans in this package, does not implement
 * Serializable.
 */
package com.zalnonor.security.http.bean;

public class QualityRecivedBmzgListBean {

	private String pubperson; //发布人 
	/**
	 * reward and standard are separate ints; nothing computes one from the other or from isReward,
	 * so a caller decides which to use.
	 */
	private int reward;  //任务奖励
	private int standard; //标准奖励
	private String isReward; //是否有奖励
	private String memberName; //抢任务人姓名
	/**
	 * memberTaskId and taskId are two distinct identifiers, each with its own setter; setting one
	 * leaves the other as it was.
	 */
	private String memberTaskId; //任务编号
	private String taskId;
	private String title; //标题
	private String noticeNumber;  //公告编号
	private String content; //任务内容
	private String picPath; //任务图片
	private String canVerify; //是否可以验证
	
	//任务标准
	private String taskStandard;
	//时间限制
	private int left;
	//执行描述
	private String executionDescrib;
	//时间
	private String time;
	
	/**
	 * isPass and evaluate start as null and accept any String, so a null check is needed before
	 * comparing them.
	 */
	private String isPass;
	private String evaluate;
	
	public String getPubperson()
	{
		return pubperson;
	}
	public void setPubperson(String pubperson)
	{
		this.pubperson = pubperson;
	}
	public int getReward()
	{
		return reward;
	}
	public void setReward(int reward)
	{
		this.reward = reward;
	}
	public int getStandard()
	{
		return standard;
	}
	public void setStandard(int standard)
	{
		this.standard = standard;
	}
	public String getIsReward()
	{
		return isReward;
	}
	public void setIsReward(String isReward)
	{
		this.isReward = isReward;
	}
	public String getMemberName()
	{
		return memberName;
	}
	public void setMemberName(String memberName)
	{
		this.memberName = memberName;
	}	
	public String getMemberTaskId()
	{
		return memberTaskId;
	}
	public void setMemberTaskId(String memberTaskId)
	{
		this.memberTaskId = memberTaskId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getPicPath() {
		return picPath;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
	public String getCanVerify() {
		return canVerify;
	}
	public void setCanVerify(String canVerify) {
		this.canVerify = canVerify;
	}
	public String getTaskStandard() {
		return taskStandard;
	}
	public void setTaskStandard(String taskStandard) {
		this.taskStandard = taskStandard;
	}
	public int getLeft()
	{
		return left;
	}
	public void setLeft(int left)
	{
		this.left = left;
	}
	public String getExecutionDescrib()
	{
		return executionDescrib;
	}
	public void setExecutionDescrib(String executionDescrib)
	{
		this.executionDescrib = executionDescrib;
	}
	public String getTime()
	{
		return time;
	}
	public void setTime(String time)
	{
		this.time = time;
	}
	public String getIsPass() {
		return isPass;
	}
	public void setIsPass(String isPass) {
		this.isPass = isPass;
	}
	public String getEvaluate() {
		return evaluate;
	}
	public void setEvaluate(String evaluate) {
		this.evaluate = evaluate;
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public String getNoticeNumber() {
		return noticeNumber;
	}
	public void setNoticeNumber(String noticeNumber) {
		this.noticeNumber = noticeNumber;
	}
	
	
}
