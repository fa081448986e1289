/*
 * Serializable holder for one order, with all values kept as text and set or read through plain
 * accessors. It carries the per-detail fields from detailid to codenum, a list of CodeInfo
 * entries, and the order-list fields from id to productInfos.
 */
package com.sy.life.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Orderinfo implements Serializable {
	//一个订单详细的结构
	private String detailid;
	private String orderno;
	private String name;	//商品名称
	/**
	 * Status is kept as a string, so compare it by value, as in "3".equals(getStatus()), not with
	 * ==.
	 */
	private String status;	//1:未使用，2：不能使用,3:已使用(过期未使用者也为已使用)，4：申请退款，5：已退款

	private String addcount;
	/**
	 * Amounts such as paysum, addcount and sum are Strings, so callers must parse them before
	 * doing any arithmetic.
	 */
	private String paysum;
	private String paytime;//交易时间
	private String time;	//行程时间
	

	private String codenum;	//多少码
	//码的结构
	private List<CodeInfo> codeinfos;
	//订单列表（新接口）的结构
	private String id;
	private String score;
	private String sum;
	private String paytype;
	private String source;
	/**
	 * A raw ArrayList: the element type is not fixed here, so readers must cast each item.
	 */
	private ArrayList productInfos;
	public String getDetailid() {
		return detailid;
	}

	public void setDetailid(String detailid) {
		this.detailid = detailid;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPaytime() {
		return paytime;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCodenum() {
		return codenum;
	}

	public void setCodenum(String codenum) {
		this.codenum = codenum;
	}

	public List<CodeInfo> getCodeinfos() {
		return codeinfos;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list are seen through
	 * getCodeinfos.
	 */
	public void setCodeinfos(List<CodeInfo> codeinfos) {
		this.codeinfos = codeinfos;
	}

	public String getAddcount() {
		return addcount;
	}

	public void setAddcount(String addcount) {
		this.addcount = addcount;
	}

	public String getPaysum() {
		return paysum;
	}

	public void setPaysum(String paysum) {
		this.paysum = paysum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public ArrayList getProductInfos() {
		return productInfos;
	}

	public void setProductInfos(ArrayList productInfos) {
		this.productInfos = productInfos;
	}

}
