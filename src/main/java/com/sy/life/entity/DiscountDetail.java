/*
 * Serializable discount detail with info and remark text and a list of DiscountDetailListStore
 * entries, each a Store subclass.
 */
package com.sy.life.entity;

import java.io.Serializable;
import java.util.List;

/** 优惠详情 **/
public class DiscountDetail implements Serializable {

	private String info;
	private String remark;
	/**
	 * Holds the list reference passed to the setter, not a copy.
	 */
	private List<DiscountDetailListStore> listDiscountDetailListStore;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setListDiscountDetailListStore(List<DiscountDetailListStore> listDiscountDetailListStore) {
		this.listDiscountDetailListStore = listDiscountDetailListStore;
	}
}
