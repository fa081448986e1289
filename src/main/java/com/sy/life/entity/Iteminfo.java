/*
 * Serializable item record of eight string fields, each with a getter and setter except detail,
 * which can only be set.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 商品 **/
public class Iteminfo implements Serializable {

	private String id;
	private String title;
	private String content;
	/**
	 * current, original and special are plain text, so any numeric use means parsing them first;
	 * like every field here they stay null until set.
	 */
	private String current;
	private String original;
	private String special;
	private String time;
	private String detail;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCurrent() {
		return current;
	}

	public void setCurrent(String current) {
		this.current = current;
	}

	public String getOriginal() {
		return original;
	}

	public void setOriginal(String original) {
		this.original = original;
	}

	public String getSpecial() {
		return special;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
