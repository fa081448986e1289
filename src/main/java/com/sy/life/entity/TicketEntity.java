/*
 * Serializable holder for an int type, a CouponDetailEntity, a DiscountEntity and a merchant logo
 * string. Nothing here checks which entity is filled for a given type.
 */
package com.sy.life.entity;

import java.io.Serializable;

public class TicketEntity implements Serializable{
	
	private static final long serialVersionUID = -7343370494991936785L;
	/**
	 * The defaults are type 0, both entities null and an empty logo, so a new ticket holds nothing
	 * until its setters run.
	 */
	private int type = 0;
	private CouponDetailEntity coupon = null;
	private DiscountEntity discount = null;
	private String merchantLogo = "";
	
	public CouponDetailEntity getCoupon() {
		return coupon;
	}
	public DiscountEntity getDiscount() {
		return discount;
	}
	public String getMerchantLogo() {
		return merchantLogo;
	}
	public int getType() {
		return type;
	}
	public void setCoupon(CouponDetailEntity coupon) {
		this.coupon = coupon;
	}
	public void setDiscount(DiscountEntity discount) {
		this.discount = discount;
	}
	public void setMerchantLogo(String merchantLogo) {
		this.merchantLogo = merchantLogo;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
}
