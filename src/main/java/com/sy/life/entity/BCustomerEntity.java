/*
 * Serializable holder for a BC's profile strings and integer feature flags, filled and read
 * through plain getters and setters that do no checks.
 */
package com.sy.life.entity;

import java.io.Serializable;

/**
 * BC 简介
 * 
 */
public class BCustomerEntity implements Serializable {
    private static final long serialVersionUID = -8022644483835513197L;

    /**
     * 是否启动该功能
     */
    private int Iscoupon=2;
    /**
     * 是否显示线下消费button
     */
    private int showcoupon=0;
    /**
     * 是否启动该功能
     */
    private int Isintegral=2;
    /**
     * 是否启动该功能
     */
    private int Isgroup=2;
    /**
     * 是否启动该功能
     */
    private int Ispreferential=2;
    
    /**
     * id
     */
    private String id;
    /**
     * BCname
     */
    private String bcname;
    /**
     * label
     */
    private String label;
    /**
     * logoimg
     */
    private String logoimg;
    /**
     * 累计发行优惠券数
     */
    private String firstcoupon;
    /**
     * 累计打印优惠券数
     */
    private String printcoupon;
 

    
	/**
	 * Stores the flag that getShowcoupon returns; it stays 0 until this is called.
	 */
	public void setShowcoupon(int showcoupon) {
		this.showcoupon = showcoupon;
	}
	/**
     * 是否显示线下消费button
     */
	public int getShowcoupon() {
		return showcoupon;
	}
	public String getBcname() {
		return bcname;
	}
	/**
	 * firstcoupon and printcoupon hold counts as strings, and nothing here parses or validates
	 * them.
	 */
	public String getFirstcoupon() {
		return firstcoupon;
	}
	public String getId() {
		return id;
	}
	/**
	 * Iscoupon starts at 2, as do Isintegral, Isgroup and Ispreferential, so an object whose
	 * setters were never called reports 2 for each of them.
	 */
	public int getIscoupon() {
		return Iscoupon;
	}
	public int getIsgroup() {
		return Isgroup;
	}
	public int getIsintegral() {
		return Isintegral;
	}
	public int getIspreferential() {
		return Ispreferential;
	}
	public String getLabel() {
		return label;
	}
	public String getLogoimg() {
		return logoimg;
	}
	public String getPrintcoupon() {
		return printcoupon;
	}
	public void setBcname(String bcname) {
		this.bcname = bcname;
	}
	
	public void setFirstcoupon(String firstcoupon) {
		this.firstcoupon = firstcoupon;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIscoupon(int iscoupon) {
		// The field name is capitalized, so the lowercase parameter does not shadow it and no
		// this. prefix is needed.
		Iscoupon = iscoupon;
	}
	public void setIsgroup(int isgroup) {
		Isgroup = isgroup;
	}
	public void setIsintegral(int isintegral) {
		Isintegral = isintegral;
	}
	public void setIspreferential(int ispreferential) {
		Ispreferential = ispreferential;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setLogoimg(String logoimg) {
		this.logoimg = logoimg;
	}
	public void setPrintcoupon(String printcoupon) {
		this.printcoupon = printcoupon;
	}

}
