/*
 * Holds one comment on a shop: who wrote it, its text, images, time, rating, source and flags,
 * plus type and id-list fields for the older screens. Most String fields start as "", but
 * busername, ptype and thirdidlist start as null. The int fields commentflag, source and star
 * start at 0. There is no logic beyond getters and setters.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 点评信息 **/
public class CommentInfo implements Serializable {

	private static final long serialVersionUID = -7181770267721017310L;

	private String id = "";
	private String cid = "";
	private String nickname = "";
	private String content = "";
	/**
	 * Has no initializer, unlike its neighbours, so getBusername returns null until it is set.
	 */
	private String busername;
	private String bcid = "";
	private String buserid = "";
	private String createtime = "";
	/**
	 * Starts at 0; this class does not check which other values are valid.
	 */
	private int commentflag = 0;
	private String thumimg = "";
	private String openimg = "";
	private String img = "";
	/**
	 * Starts at 0 and is stored as given; nothing here maps it to named sources.
	 */
	private int source = 0;
	/**
	 * No initializer, so Java sets it to 0, the same start value as the other ints.
	 */
	private int star;
	private String cimg = "";
	// 旧接口的评论：类型与微博id
	private String ptype;
	/**
	 * Stored as one String as given, with no splitting into ids in this class.
	 */
	private String thirdidlist;

	public String getBcid() {
		return bcid;
	}

	public String getBuserid() {
		return buserid;
	}

	/**
	 * May return null, unlike getNickname or getContent, which return "" when unset.
	 */
	public String getBusername() {
		return busername;
	}

	public String getCid() {
		return cid;
	}

	public String getCimg() {
		return cimg;
	}

	public int getCommentflag() {
		return commentflag;
	}

	public String getContent() {
		return content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOpenimg() {
		return openimg;
	}

	public int getSource() {
		return source;
	}

	public int getStar() {
		return star;
	}

	public String getThumimg() {
		return thumimg;
	}

	public void setBcid(String bcid) {
		this.bcid = bcid;
	}

	public void setBuserid(String buserid) {
		this.buserid = buserid;
	}

	public void setBusername(String busername) {
		this.busername = busername;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCimg(String cimg) {
		this.cimg = cimg;
	}

	public void setCommentflag(int commentflag) {
		this.commentflag = commentflag;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOpenimg(String openimg) {
		this.openimg = openimg;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public void setThumimg(String thumimg) {
		this.thumimg = thumimg;
	}

	/**
	 * May return null when the comment was not filled from the older interface.
	 */
	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public String getThirdidlist() {
		return thirdidlist;
	}

	public void setThirdidlist(String thirdidlist) {
		this.thirdidlist = thirdidlist;
	}
}
