/*
 * Serializable store record of seven strings; id, name, ars and pho have getters and setters,
 * while lat, lon and type can only be set, so the coordinates cannot be read back through its
 * methods.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 门店 **/
public class Store implements Serializable {

	private String id;
	private String name;
	private String ars;
	private String pho;
	private String lat;
	private String lon;
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getArs() {
		return ars;
	}

	public void setArs(String ars) {
		this.ars = ars;
	}

	public String getPho() {
		return pho;
	}

	public void setPho(String pho) {
		this.pho = pho;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setType(String type) {
		this.type = type;
	}
}
