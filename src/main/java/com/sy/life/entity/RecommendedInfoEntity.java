/*
 * Serializable holder for one recommended brand's id, name and logo, filled by RecommendList;
 * values are stored as given.
 */
package com.sy.life.entity;

import java.io.Serializable;

/**
 * 推荐品牌信息
 * 
 */
public class RecommendedInfoEntity implements Serializable {

	private static final long serialVersionUID = 6391943931845296889L;

	private String bcName;
	public String getBcName() {
		return bcName;
	}

	public String getBcid() {
		return bcid;
	}

	public String getLogo() {
		return logo;
	}

	public void setBcName(String bcName) {
		this.bcName = bcName;
	}

	public void setBcid(String bcid) {
		this.bcid = bcid;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * Declared after the accessors; bcid and logo are plain strings with no validation.
	 */
	private String bcid;
	private String logo;
	
}
