/*
 * Serializable message record with two int fields and ten string fields; most have both accessors,
 * but readStatus, title and type only have setters.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 消息 **/
public class MessageInfoEntity implements Serializable {

	/**
	 * The int fields default to 0 until set, while unset string fields stay null.
	 */
	private int id;
	private int readStatus;
	private String buserId;
	private String createDate;
	private String img;
	private String message;
	private String messageLink;
	/**
	 * type and messageType, like messageValue and messageLink, are separate fields set one by one;
	 * nothing here checks that they agree.
	 */
	private String messageType;
	private String messageValue;
	private String opUserName;
	private String title;
	private String type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}

	public String getBuserId() {
		return buserId;
	}

	public void setBuserId(String buserId) {
		this.buserId = buserId;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessageLink() {
		return messageLink;
	}

	public void setMessageLink(String messageLink) {
		this.messageLink = messageLink;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getMessageValue() {
		return messageValue;
	}

	public void setMessageValue(String messageValue) {
		this.messageValue = messageValue;
	}

	public String getOpUserName() {
		return opUserName;
	}

	public void setOpUserName(String opUserName) {
		this.opUserName = opUserName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}
}
