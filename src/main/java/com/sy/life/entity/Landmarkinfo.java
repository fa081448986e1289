/*
 * Landmark record adding name, distance and logo to what it inherits from Base_BuserAndLandmark;
 * distance is kept as text, so ordering by it needs parsing.
 */
package com.sy.life.entity;


/** 地标 **/
public class Landmarkinfo extends Base_BuserAndLandmark {

	private String name;
	private String distance;
	private String logo;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDistance() {
		return distance;
	}
	public String getLogo() {
		return logo;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
