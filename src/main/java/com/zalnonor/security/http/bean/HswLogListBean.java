/*
 * Holds one log-list record as six String fields with matching getters and setters and no logic;
 * being Serializable with only String fields, an instance can be written whole with Java
 * serialization.
 */
package com.zalnonor.security.http.bean;

import java.io.Serializable;

public class HswLogListBean implements Serializable{

	/**
	 * Every field starts as null and each setter stores its argument unchanged; reward and addTime
	 * are plain text, not parsed numbers or dates.
	 */
	private String content;
	private String id;
	private String varifyName;
	private String reward;
	private String replyContent;
	private String addTime;
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getVarifyName() {
		return varifyName;
	}
	public void setVarifyName(String varifyName) {
		this.varifyName = varifyName;
	}
	public String getReward() {
		return reward;
	}
	public void setReward(String reward) {
		this.reward = reward;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	
	
}
