/*
 * Holds one coupon record: redeem code, trade type, serial number, owner and type ids, content,
 * image, dates, title, colour, remark, source shop and share text. None of the fields has an
 * initializer, so Strings are null and ints 0 until set. There is no validation and no logic
 * besides getters and setters. The two dates are kept as the text given.
 */
package com.sy.life.entity;

import java.io.Serializable;

/**
 * Can be written with Java serialization; the fixed serialVersionUID keeps stored copies readable
 * while the field list is unchanged.
 */
public class CouponDetailEntity implements Serializable {

	private static final long serialVersionUID = -6541773541508467603L;

	/** 兑换码 **/
	private String code;
	/** 交易类型 **/
	private int tradeType;
	/** 交易流水号 **/
	private String coid;
	/**
	 * eid, userType, mid and type are stored as given, with no checks in this class.
	 */
	private String eid;
	private int userType;
	private String mid;
	private String type;
	private String content;
	/** 图片链接 **/
	private String thumimg;
	/**
	 * isdel and isinc are ints that start at 0; this class attaches no meaning to their values.
	 */
	private int isdel;
	private int isinc;
	/** 获取优惠券时间 **/
	private String beginDate;
	/** 使用优惠券时间范围 **/
	private String periodOfValidity;
	/** 优惠券名称 **/
	private String title;
	/**
	 * Kept as text with no parsing, so any format check is left to the code that reads it.
	 */
	private String color;
	private String remark;
	/** bname 来源商户 **/
	private String bname;
	/**
	 * Starts as null; code that shows share text must handle a coupon that has none.
	 */
	private String sharecontent;

	/**
	 * Returns the stored text unparsed; the same applies to getPeriodOfValidity.
	 */
	public String getBeginDate() {
		return beginDate;
	}

	public String getBname() {
		return bname;
	}

	public String getCode() {
		return code;
	}

	public String getCoid() {
		return coid;
	}

	public String getColor() {
		return color;
	}

	public String getContent() {
		return content;
	}

	public String getEid() {
		return eid;
	}

	public int getIsdel() {
		return isdel;
	}

	public int getIsinc() {
		return isinc;
	}

	public String getMid() {
		return mid;
	}

	public String getPeriodOfValidity() {
		return periodOfValidity;
	}

	public String getRemark() {
		return remark;
	}

	public String getSharecontent() {
		return sharecontent;
	}

	public String getThumimg() {
		return thumimg;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns 0 until setTradeType is called, because the field has no initializer.
	 */
	public int getTradeType() {
		return tradeType;
	}

	public String getType() {
		return type;
	}

	public int getUserType() {
		return userType;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setBname(String bname) {
		this.bname = bname;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCoid(String coid) {
		this.coid = coid;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public void setIsdel(int isdel) {
		this.isdel = isdel;
	}

	public void setIsinc(int isinc) {
		this.isinc = isinc;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setPeriodOfValidity(String periodOfValidity) {
		this.periodOfValidity = periodOfValidity;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSharecontent(String sharecontent) {
		this.sharecontent = sharecontent;
	}

	public void setThumimg(String thumimg) {
		this.thumimg = thumimg;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

}
