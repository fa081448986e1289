/*
 * Serializable value holder for one product line of an order, filled by OrderListEntity from the
 * list array of each order. Values are kept exactly as received, with no parsing or arithmetic.
 */
package com.sy.life.entity;

import java.io.Serializable;
import java.util.List;

public class OrderProductInfo implements Serializable {

	private static final long serialVersionUID = -7003147165836121731L;

	private String detailid;
	private String time;
	private String codenum;
	private String name;
	/**
	 * price, addcount and paysum are kept as strings, so any numeric use must convert them first.
	 */
	private String price;
	private String addcount;
	private String paysum;
	private String itemid;
	/**
	 * List of CodeInfo entries. It is null until setCodeinfos runs, though OrderListEntity always
	 * sets at least an empty list.
	 */
	private List codeinfos;

	public OrderProductInfo() {
	}

	public String getAddcount() {
		return addcount;
	}

	public List getCodeinfos() {
		return codeinfos;
	}

	public String getCodenum() {
		return codenum;
	}

	public String getDetailid() {
		return detailid;
	}

	public String getItemid() {
		return itemid;
	}

	public String getName() {
		return name;
	}

	public String getPaysum() {
		return paysum;
	}

	public String getPrice() {
		return price;
	}

	public String getTime() {
		return time;
	}

	public void setAddcount(String addcount) {
		this.addcount = addcount;
	}

	public void setCodeinfos(List codeinfos) {
		this.codeinfos = codeinfos;
	}

	public void setCodenum(String codenum) {
		this.codenum = codenum;
	}

	public void setDetailid(String detailid) {
		this.detailid = detailid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPaysum(String paysum) {
		this.paysum = paysum;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
