/*
 * Serializable record for an item on sale, holding eleven string fields; every field has a setter,
 * but only name and price have getters, so the other nine cannot be read back through this class's
 * methods.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 在售商品 **/
public class GetOnSaleInfoByItemID implements Serializable {

	private String name;
	/**
	 * Price stays text; nothing here parses or validates it.
	 */
	private String price;
	private String bc;
	private String ed;
	private String img;
	private String maxc;
	private String minc;
	private String sc;
	private String share;
	private String sp;
	private String title;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setBc(String bc) {
		this.bc = bc;
	}

	public void setEd(String ed) {
		this.ed = ed;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setMaxc(String maxc) {
		this.maxc = maxc;
	}

	public void setMinc(String minc) {
		this.minc = minc;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public void setSp(String sp) {
		this.sp = sp;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
