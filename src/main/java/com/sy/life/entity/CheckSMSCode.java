/*
 * Serializable holder for order confirmation data: an mpno and the trade name, count, price,
 * number and score. Every field is a string with plain getters and setters and no parsing or
 * checks.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 订单确认信息 **/
public class CheckSMSCode implements Serializable {

	private String mpno;
	private String tradename;
	private String tradecount;
	/**
	 * Price is held as a string, so callers must parse it before doing arithmetic.
	 */
	private String tradeprice;
	private String tradenum;
	private String tradescore;

	public String getMpno() {
		return mpno;
	}

	public void setMpno(String mpno) {
		this.mpno = mpno;
	}

	public String getTradename() {
		return tradename;
	}

	public void setTradename(String tradename) {
		this.tradename = tradename;
	}

	public String getTradecount() {
		return tradecount;
	}

	public void setTradecount(String tradecount) {
		this.tradecount = tradecount;
	}

	public String getTradeprice() {
		return tradeprice;
	}

	public void setTradeprice(String tradeprice) {
		this.tradeprice = tradeprice;
	}

	public String getTradenum() {
		return tradenum;
	}

	public void setTradenum(String tradenum) {
		this.tradenum = tradenum;
	}

	public String getTradescore() {
		return tradescore;
	}

	public void setTradescore(String tradescore) {
		this.tradescore = tradescore;
	}
}
