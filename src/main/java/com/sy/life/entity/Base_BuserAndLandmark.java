/*
 * Serializable holder of an id plus a latitude and longitude, all kept as strings, with plain
 * getters and setters.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 门店与地标的共同信息 **/
public class Base_BuserAndLandmark implements Serializable {

	private String id;
	private String latitude;
	private String longitude;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
