/*
 * Serializable data holder for the fields shared by Activityinfo and Dynamicininfo. Every field is
 * a String, including id and createtime, so callers must convert values themselves. Most fields
 * are public and can be set directly as well as through the setters, which do no checking; ptype
 * alone is private.
 */
package com.sy.life.entity;

import java.io.Serializable;

/**
 * Because the base is Serializable, its fields are written and restored along with either subclass
 * when it is serialized.
 */
public class Base_ActivityinfoAndDynamicininfo  implements Serializable {

	public String id; // activity id
	public String type;
	public String thumimg;// meaning is small pic url
	public String openimg; // meaning is big pic url
	public String img; // meaning is activity pic url
	public String bcid; // bus id
	public String bcname; // bus name
	public String bclogo; //bus logo url
	public String createtime; //time of release information
	public String content; //actvity content
	public String thirdid; //sina weibo id of this activity release 
	private String ptype;
	public String getId() {
		return id;
	}
	/**
	 * Setters store the value exactly as given; null and empty strings are accepted.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getThumimg() {
		return thumimg;
	}
	public void setThumimg(String thumimg) {
		this.thumimg = thumimg;
	}
	public String getOpenimg() {
		return openimg;
	}
	public void setOpenimg(String openimg) {
		this.openimg = openimg;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getBcid() {
		return bcid;
	}
	public void setBcid(String bcid) {
		this.bcid = bcid;
	}
	public String getBcname() {
		return bcname;
	}
	public void setBcname(String bcname) {
		this.bcname = bcname;
	}
	public String getBclogo() {
		return bclogo;
	}
	public void setBclogo(String bclogo) {
		this.bclogo = bclogo;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getThirdid() {
		return thirdid;
	}
	public void setThirdid(String thirdid) {
		this.thirdid = thirdid;
	}
	public void setPtype(String ptype) {
		this.ptype = ptype;
	}
	public String getPtype() {
		return ptype;
	}
	/**
	 * Builds a one-line text of every field in declaration order, ending with ptype; a null field
	 * prints as null, so this works on a half-filled object.
	 */
	@Override
	public String toString() {
		return "Base_ActivityinfoAndDynamicininfo [id=" + id + ", type=" + type
				+ ", thumimg=" + thumimg + ", openimg=" + openimg + ", img="
				+ img + ", bcid=" + bcid + ", bcname=" + bcname + ", bclogo="
				+ bclogo + ", createtime=" + createtime + ", content="
				+ content + ", thirdid=" + thirdid + ", ptype=" + ptype + "]";
	}
	
	

}
