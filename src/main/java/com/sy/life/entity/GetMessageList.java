/*
 * Serializable message record for the older interface, holding the id, title, body, read status,
 * creation date, operator user name and type as strings.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 消息（旧接口） **/
public class GetMessageList implements Serializable {

	private String id;
	private String title;
	private String message;
	private String readStatus;
	private String createDate;
	private String oPUserName;
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}

	/**
	 * createDate, oPUserName and type have setters only, so these methods can fill them but not
	 * read them back.
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setOPUserName(String oPUserName) {
		this.oPUserName = oPUserName;
	}

	public void setType(String type) {
		this.type = type;
	}
}
