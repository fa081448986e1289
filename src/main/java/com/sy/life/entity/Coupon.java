/*
 * Serializable coupon record for the older interface, with six string fields and plain accessors.
 * logoimg, title and remark are public as well as having getters and setters, so code may read or
 * write them directly.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 优惠券（旧接口） **/
public class Coupon implements Serializable {

	private String eid;
	public String logoimg;
	public String title;
	public String remark;
	private String thumimg;
	private String type;

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public String getLogoimg() {
		return logoimg;
	}

	public void setLogoimg(String logoimg) {
		this.logoimg = logoimg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getThumimg() {
		return thumimg;
	}

	public void setThumimg(String thumimg) {
		this.thumimg = thumimg;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
