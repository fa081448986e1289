/*
 * Serializable comment record of six strings; id, username and text have getters and setters,
 * while mid, userid and source can only be set.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 微博评论 **/
public class WeiboComment implements Serializable {

	private String id;
	private String mid;
	private String userid;
	private String username;
	/**
	 * Stored as given; this class does no formatting or escaping.
	 */
	private String text;
	private String source;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
