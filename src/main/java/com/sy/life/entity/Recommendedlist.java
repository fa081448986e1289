/*
 * Serializable recommended-brand record; BCID, BCName and logo have getters and setters, while
 * city can only be set.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 推荐品牌 **/
public class Recommendedlist implements Serializable {

	/**
	 * Accessor names keep the upper-case spelling, as in getBCID.
	 */
	private String BCID;
	private String BCName;
	private String logo;
	private String city;

	public String getBCID() {
		return BCID;
	}

	public void setBCID(String BCID) {
		this.BCID = BCID;
	}

	public String getBCName() {
		return BCName;
	}

	public void setBCName(String BCName) {
		this.BCName = BCName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
