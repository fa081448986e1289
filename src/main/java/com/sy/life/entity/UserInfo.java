/*
 * Serializable user profile of nine string fields and five int fields, each with a setter and all
 * but sharekaixin with a getter. The class only holds values; nothing checks or converts them.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 用户信息 **/
public class UserInfo implements Serializable {

	private String cid;
	private String nickname;
	private String name;
	private String phone;
	private String img;
	private String sex;
	/**
	 * One string, not a collection; splitting it into ids is left to callers.
	 */
	private String attentionIDList;
	private String birthday;
	private String realname;
	/**
	 * The int fields default to 0 until set, while unset strings stay null.
	 */
	private int vitality;
	private int score;
	/**
	 * sharesina and sharekaixin are separate ints; sharekaixin has no getter, so only sharesina
	 * can be read back.
	 */
	private int sharesina;
	private int sharekaixin;
	/**
	 * An int rather than a boolean, so any value is kept as given.
	 */
	private int ismodify;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAttentionIDList() {
		return attentionIDList;
	}

	public void setAttentionIDList(String attentionIDList) {
		this.attentionIDList = attentionIDList;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public int getVitality() {
		return vitality;
	}

	public void setVitality(int vitality) {
		this.vitality = vitality;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getSharesina() {
		return sharesina;
	}

	public void setSharesina(int sharesina) {
		this.sharesina = sharesina;
	}

	public void setSharekaixin(int sharekaixin) {
		this.sharekaixin = sharekaixin;
	}

	public int getIsmodify() {
		return ismodify;
	}

	public void setIsmodify(int ismodify) {
		this.ismodify = ismodify;
	}
}
