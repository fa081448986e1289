/*
 * Serializable service site record whose natural order is by the distance field, so sorting a list
 * of sites puts the nearest first. Coordinates come in two string pairs, lat/lon and
 * bdlatitude/bdlongitude, and distance is set from outside rather than computed here.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 服务网点（按距离排序） **/
public class ServiceSite implements Serializable, Comparable {

	private String id;
	private String type;
	private String name;
	private String time;
	private String lat;
	private String lon;
	private String ars;
	private String pho;
	private String bdlatitude;
	private String bdlongitude;
	/**
	 * Defaults to 0.0, so a site whose distance was never set sorts ahead of every positive
	 * distance.
	 */
	private double distance;

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getArs() {
		return ars;
	}

	public void setArs(String ars) {
		this.ars = ars;
	}

	public void setPho(String pho) {
		this.pho = pho;
	}

	public String getBdlatitude() {
		return bdlatitude;
	}

	public void setBdlatitude(String bdlatitude) {
		this.bdlatitude = bdlatitude;
	}

	public String getBdlongitude() {
		return bdlongitude;
	}

	public void setBdlongitude(String bdlongitude) {
		this.bdlongitude = bdlongitude;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public double getDistance() {
		return distance;
	}

	/**
	 * Double.compare(2.5, 0.8) is positive, so a 0.8 site sorts before a 2.5 one; the cast throws
	 * ClassCastException for any other type.
	 */
	public int compareTo(Object another) {
		return Double.compare(distance, ((ServiceSite) another).distance);
	}

}
