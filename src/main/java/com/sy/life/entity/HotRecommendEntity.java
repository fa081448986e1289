/*
 * Serializable holder for one recommended merchant's ID, logo and brand name, filled by
 * HotRecommendList from the recommendedlist items.
 */
package com.sy.life.entity;

import java.io.Serializable;

public class HotRecommendEntity implements Serializable{
	/**
	 * 推荐商家列表
	 */
	private static final long serialVersionUID = 3998348834261826911L;

	private String bcid;   //商家ID
	/**
	 * Stays null when the item has no Logo key or holds a JSON null there.
	 */
	private String logo ;
	private String bcname ;  //品牌名称
	public String getBcid() {
		return bcid;
	}
	public String getBcname() {
		return bcname;
	}
	public String getLogo() {
		return logo;
	}
	public void setBcid(String bcid) {
		this.bcid = bcid;
	}
	public void setBcname(String bcname) {
		this.bcname = bcname;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
}
