/*
 * Holds one shop's data for display: coordinates, which offers the shop has turned on, contact and
 * category details, counts and first entries for coupons, items and comments, and two lists of
 * coupons and dynamics to show. Most fields are plain getter/setter pairs, and the String fields
 * start as "" rather than null. The offer flags isCoupon, isIntegral, isGroup and isPreferential
 * start at 1, while showcoupon and star start at 0. The service string is write-only from outside
 * and is read only through hasService, which backs the isQuan, isJi, isGou, isFreePark and
 * isWireless checks. Fields inherited from Base_BuserAndLandmark come along with this type.
 */
package com.sy.life.entity;

import java.io.Serializable;
import java.util.ArrayList;

/** 店铺信息 **/
public class Buserinfo extends Base_BuserAndLandmark implements Serializable {

	private static final long serialVersionUID = -6386840066235133093L;
	/**
	 * Starts as "" like most String fields here, so a new entity read before being filled gives
	 * empty text, not null.
	 */
	private String id = "";
	/** 门店坐标信息 **/
	private String latitude = "";
	/**
	 * Coordinates are kept as text exactly as set; nothing in this class parses them into numbers.
	 */
	private String longitude = "";
	/** 是否开通优惠券 **/
	private int isCoupon = 1;
	/** 是否开通积分 **/
	private int isIntegral = 1;
	/** 是否开通团购 **/
	private int isGroup = 1;
	/** 是否优惠买单 **/
	private int isPreferential = 1;
	/** 0-不显示 1-显示 **/
	private int showcoupon = 0;
	/** 门店信息 **/
	private String busername = "";
	private String logoimg = "";
	private String bcid = "";
	private String bcname = "";
	private String address = "";
	private String phone = "";
	private String keyword = "";
	private String postnum = "";
	private String fannum = "";
	private String busernum = "";
	private String business = "";
	/** 优惠券信息 **/
	private String cuponnum = "";
	private String firstcoupon = "";
	/** 商品信息 **/
	private String itemnum = "";
	private String firstitem = "";
	private String itemidlist = "";
	/** 评论信息 **/
	private String lastcomment = "";
	private String announcement = "";
	private String commentcount = "";
	private String announcementcount = "";
	/** 旧接口（V_*界面）的门店信息：距离、联系电话、标志、服务（逗号分隔，如“WIFI,停车”；券、积、购为优惠标志） **/
	private String distance = "";
	/**
	 * Public as well as having a getter and setter, so it can also be written without going
	 * through setLinkmpno.
	 */
	public String linkmpno = "";
	private String logo = "";
	private String service = "";

	private String city = "";
	/**
	 * Held as an int, unlike most numeric-looking fields here, which are Strings; it starts at 0.
	 */
	private int centerpointdistance = 0;
	/**
	 * A second coordinate pair kept beside latitude/longitude; nothing in this class converts
	 * between the two pairs.
	 */
	private String bdlatitude = "";
	private String bdlongitude = "";
	// 服务星级
	private int star = 0;

	// 优惠券分享
	private String sharecontents = "";

	// 所要显示的优惠券
	private ArrayList ticketList = new ArrayList();
	// 所要显示的动态
	private ArrayList dynamicList = new ArrayList();

	public String getAddress() {
		return address;
	}

	public String getAnnouncement() {
		return announcement;
	}

	public String getAnnouncementcount() {
		return announcementcount;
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

	public String getBusernum() {
		return busernum;
	}

	public String getBusiness() {
		return business;
	}

	public int getCenterpointdistance() {
		return centerpointdistance;
	}

	public String getCity() {
		return city;
	}

	public String getCommentcount() {
		return commentcount;
	}

	public String getCuponnum() {
		return cuponnum;
	}

	/**
	 * Returns the list object held by this entity, so changes made by the caller show up in later
	 * reads.
	 */
	public ArrayList getDynamicList() {
		return dynamicList;
	}

	public String getFannum() {
		return fannum;
	}

	public String getFirstcoupon() {
		return firstcoupon;
	}

	public String getFirstitem() {
		return firstitem;
	}

	public String getId() {
		return id;
	}

	/**
	 * Starts at 1, as do the other three offer flags, so a shop counts as having the offer until a
	 * setter writes another value.
	 */
	public int getIsCoupon() {
		return isCoupon;
	}

	public int getIsGroup() {
		return isGroup;
	}

	public int getIsIntegral() {
		return isIntegral;
	}

	public int getIsPreferential() {
		return isPreferential;
	}

	public String getItemidlist() {
		return itemidlist;
	}

	public String getItemnum() {
		return itemnum;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getLastcomment() {
		return lastcomment;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLogoimg() {
		return logoimg;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getPhone() {
		return phone;
	}

	public String getPostnum() {
		return postnum;
	}

	public String getSharecontents() {
		return sharecontents;
	}

	/**
	 * Starts at 0, so coupons stay hidden until a setter stores 1.
	 */
	public int getShowcoupon() {
		return showcoupon;
	}

	public int getStar() {
		return star;
	}

	/**
	 * Spelled with a lowercase "l", unlike the field name ticketList; code that looks the accessor
	 * up by name has to use this spelling.
	 */
	public ArrayList getTicketlist() {
		return ticketList;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	public void setAnnouncementcount(String announcementcount) {
		this.announcementcount = announcementcount;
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

	public void setBusernum(String busernum) {
		this.busernum = busernum;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public void setCenterpointdistance(int centerpointdistance) {
		this.centerpointdistance = centerpointdistance;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCommentcount(String commentcount) {
		this.commentcount = commentcount;
	}

	public void setCuponnum(String cuponnum) {
		this.cuponnum = cuponnum;
	}

	/**
	 * A null argument is ignored and the current list stays, so dynamicList can never become null
	 * through this setter.
	 */
	public void setDynamicList(ArrayList dynamicList) {
		if (null != dynamicList) {
			this.dynamicList = dynamicList;
		}
	}

	public void setFannum(String fannum) {
		this.fannum = fannum;
	}

	public void setFirstcoupon(String firstcoupon) {
		this.firstcoupon = firstcoupon;
	}

	public void setFirstitem(String firstitem) {
		this.firstitem = firstitem;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsCoupon(int isCoupon) {
		this.isCoupon = isCoupon;
	}

	public void setIsGroup(int isGroup) {
		this.isGroup = isGroup;
	}

	public void setIsIntegral(int isIntegral) {
		this.isIntegral = isIntegral;
	}

	public void setIsPreferential(int isPreferential) {
		this.isPreferential = isPreferential;
	}

	public void setItemidlist(String itemidlist) {
		this.itemidlist = itemidlist;
	}

	public void setItemnum(String itemnum) {
		this.itemnum = itemnum;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLastcomment(String lastcomment) {
		this.lastcomment = lastcomment;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLogoimg(String logoimg) {
		this.logoimg = logoimg;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPostnum(String postnum) {
		this.postnum = postnum;
	}

	public void setSharecontents(String sharecontents) {
		this.sharecontents = sharecontents;
	}

	public void setShowcoupon(int showcoupon) {
		this.showcoupon = showcoupon;
	}

	public void setStar(int star) {
		this.star = star;
	}

	/**
	 * Unlike setDynamicList there is no null check here, so passing null makes getTicketlist
	 * return null afterwards.
	 */
	public void setTicketlist(ArrayList ticketList) {
		this.ticketList = ticketList;
	}


	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLinkmpno() {
		return linkmpno;
	}

	public void setLinkmpno(String linkmpno) {
		this.linkmpno = linkmpno;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * Has no matching getter; the stored text is only ever read through hasService below.
	 */
	public void setService(String service) {
		this.service = service;
	}

	/**
	 * Wraps the space-stripped list in commas and looks for ",code,", so only whole entries match.
	 * For example, "WIFI, 停车" becomes ",WIFI,停车,", which contains ",停车," but would not match a
	 * code "WIFI2". A null service gives false.
	 */
	private boolean hasService(String code) {
		return service != null && ("," + service.replace(" ", "") + ",").contains("," + code + ",");
	}

	/**
	 * The one-character codes 券, 积 and 购 are looked up in the same comma list as the facility
	 * names.
	 */
	public boolean isQuan() {
		return hasService("券");
	}

	public boolean isJi() {
		return hasService("积");
	}

	public boolean isGou() {
		return hasService("购");
	}

	/**
	 * Matches only the exact entry 停车 after spaces are removed.
	 */
	public boolean isFreePark() {
		return hasService("停车");
	}

	/**
	 * The comparison is case-sensitive, so an entry written "wifi" does not count.
	 */
	public boolean isWireless() {
		return hasService("WIFI");
	}
}
