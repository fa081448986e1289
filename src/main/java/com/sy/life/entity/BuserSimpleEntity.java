/*
 * Holds a merchant's summary fields as plain strings for the list parsers and the item store
 * lists. Each field is only stored and returned, with no conversion or validation, so values keep
 * the form the JSON had. Which fields are filled depends on the parser. The landmark parser adds
 * printcoupon, the type search adds firstcoupon, printcoupon and area, and the item store lists
 * set only id, address, coordinates, name and phone. All other fields stay null. Being
 * Serializable, instances can be put into Intents or bundles as a whole.
 */
package com.sy.life.entity;

import java.io.Serializable;

/**
 * 商家简单信息
 */
public class BuserSimpleEntity implements Serializable {

	private static final long serialVersionUID = -5016436745903362032L;

	private String id;
	private String type;
	private String latitude;
	private String longitude;
	/**
	 * The flags, counts and distance are kept as strings even where they look numeric, because
	 * every parser reads them with getString. Callers must convert them themselves and handle null
	 * or non-numeric text.
	 */
	private String isCoupon;
	private String isIntegral;
	private String isGroup;
	private String isPreferential;
	private String busername;
	private String logoimg;
	private String bcid;
	private String bcname;
	private String address;
	private String linkmpno;
	private String keyword;
	private String city;
	private String centerpointdistance;
	/**
	 * Kept separate from latitude/longitude so the second coordinate pair can be used without
	 * conversion. Either pair may be set without the other, since nothing here links them.
	 */
	private String bdlatitude;
	private String bdlongitude;
	private String showcoupon;
	/**
	 * firstcoupon and area are set only by the type search, and printcoupon only by the landmark
	 * and type searches. Elsewhere they remain null.
	 */
	private String firstcoupon;
	private String printcoupon;
	private String area;
	
	public String getAddress() {
		return address;
	}
	public String getArea() {
		return area;
	}
	public String getBcid() {
		return bcid;
	}
	public String getBcname() {
		return bcname;
	}
	public String getBdlatitude() {
		return bdlatitude;
	}
	public String getBdlongitude() {
		return bdlongitude;
	}
	public String getBusername() {
		return busername;
	}
	public String getCenterpointdistance() {
		return centerpointdistance;
	}
	public String getCity() {
		return city;
	}
	public String getFirstcoupon() {
		return firstcoupon;
	}
	public String getId() {
		return id;
	}
	public String getIsCoupon() {
		return isCoupon;
	}
	public String getIsGroup() {
		return isGroup;
	}
	public String getIsIntegral() {
		return isIntegral;
	}
	public String getIsPreferential() {
		return isPreferential;
	}
	public String getKeyword() {
		return keyword;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLinkmpno() {
		return linkmpno;
	}
	public String getLogoimg() {
		return logoimg;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getPrintcoupon() {
		return printcoupon;
	}
	public String getShowcoupon() {
		return showcoupon;
	}
	public String getType() {
		return type;
	}
	/**
	 * Setters store the argument as given, including null or empty text. A later call overwrites
	 * the earlier value with no merging.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public void setArea(String area) {
		this.area = area;
	}
	public void setBcid(String bcid) {
		this.bcid = bcid;
	}
	public void setBcname(String bcname) {
		this.bcname = bcname;
	}
	public void setBdlatitude(String bdlatitude) {
		this.bdlatitude = bdlatitude;
	}
	public void setBdlongitude(String bdlongitude) {
		this.bdlongitude = bdlongitude;
	}
	public void setBusername(String busername) {
		this.busername = busername;
	}
	public void setCenterpointdistance(String centerpointdistance) {
		this.centerpointdistance = centerpointdistance;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setFirstcoupon(String firstcoupon) {
		this.firstcoupon = firstcoupon;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsCoupon(String isCoupon) {
		this.isCoupon = isCoupon;
	}
	public void setIsGroup(String isGroup) {
		this.isGroup = isGroup;
	}
	public void setIsIntegral(String isIntegral) {
		this.isIntegral = isIntegral;
	}
	public void setIsPreferential(String isPreferential) {
		this.isPreferential = isPreferential;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLinkmpno(String linkmpno) {
		this.linkmpno = linkmpno;
	}
	public void setLogoimg(String logoimg) {
		this.logoimg = logoimg;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setPrintcoupon(String printcoupon) {
		this.printcoupon = printcoupon;
	}
	public void setShowcoupon(String showcoupon) {
		this.showcoupon = showcoupon;
	}
	public void setType(String type) {
		this.type = type;
	}

}
