/*
 * Serializable bean for one home-page scrolling item, filled by DynamicinfoList. That parser calls
 * a setter only when the key is present and non-null, so the field defaults here are what a caller
 * sees for absent keys. showlink keeps its preset value, exhibition stays 1, star stays 0, the
 * other ints stay 0 and the remaining strings stay null.
 */
package com.sy.life.entity;

import java.io.Serializable;

/**
 * description 首页滚动信息实体
 * 
 */
public class DynamicinfoEntity implements Serializable {

	private static final long serialVersionUID = -7367656089145575512L;
	private String bcid;
	private String bcname;
	private String begdate;
	private String content;
	/**
	 * Filled from the lowercase JSON key "createtime".
	 */
	private String createTime;
	private String enddate;
	/**
	 * Stays 0 when the item has no usable "id".
	 */
	private int id;
	private String img;
	private String name;
	private String openimg;
	private String showid;
	/**
	 * Preset value, replaced only when the item carries a non-null "showlink".
	 */
	private String showlink = "http://www.portal.example";
	private int showtype;
	private int source;
	/**
	 * Stays 0 unless the item sends a non-null "star".
	 */
	private int star = 0;
	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}


	private String thumimg;
	private int type;
	private String bclogo;
	/**
	 * Filled from the JSON key "defaultbuserid", not "buserid".
	 */
	private String buserid;
	private String sharecontent;
	/**
	 * Defaults to 1, so an item is shown unless the server explicitly sends 0.
	 */
	private int exhibition = 1; //是否展示 0:不展示，1:展示
	
	public int getExhibition() {
		return exhibition;
	}

	public void setExhibition(int exhibition) {
		this.exhibition = exhibition;
	}

	public String getSharecontent() {
		return sharecontent;
	}

	public void setSharecontent(String sharecontent) {
		this.sharecontent = sharecontent;
	}

	public String getBuserid() {
		return buserid;
	}

	public void setBuserid(String buserid) {
		this.buserid = buserid;
	}

	public String getBclogo() {
		return bclogo;
	}

	public void setBclogo(String bclogo) {
		this.bclogo = bclogo;
	}

	public String getShowlink() {
		return showlink;
	}

	public void setShowlink(String showlink) {
		this.showlink = showlink;
	}

	public String getBcid() {
		return bcid;
	}

	public String getBcname() {
		return bcname;
	}

	public String getBegdate() {
		return begdate;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getEnddate() {
		return enddate;
	}

	public int getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getName() {
		return name;
	}

	public String getOpenimg() {
		return openimg;
	}

	public String getShowid() {
		return showid;
	}

	public int getShowtype() {
		return showtype;
	}

	public int getSource() {
		return source;
	}

	public String getThumimg() {
		return thumimg;
	}

	public int getType() {
		return type;
	}

	public void setBcid(String bcid) {
		this.bcid = bcid;
	}

	public void setBcname(String bcname) {
		this.bcname = bcname;
	}

	public void setBegdate(String begdate) {
		this.begdate = begdate;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpenimg(String openimg) {
		this.openimg = openimg;
	}

	public void setShowid(String showid) {
		this.showid = showid;
	}

	public void setShowtype(int showtype) {
		this.showtype = showtype;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public void setThumimg(String thumimg) {
		this.thumimg = thumimg;
	}

	public void setType(int type) {
		this.type = type;
	}

}
