package com.sy.life.entity;

import java.io.Serializable;

/**
 * Counts are kept as strings. Parse them before arithmetic and expect null when unset.
 */
public class LoginDetail implements Serializable{

	public String msgnum; //unreaded massage number from bus
	public String cupnum; //unused recount
	public String ordnum; //number of order(realese cupon)
	/**
	 * Still carried and settable, though marked abandoned.
	 */
	public String busnum; //alter number for this user,abandon now
	public String comnum; //the number of comment
	
	public String getMsgnum() {
		return msgnum;
	}

	public void setMsgnum(String msgnum) {
		this.msgnum = msgnum;
	}

	public String getCupnum() {
		return cupnum;
	}

	public void setCupnum(String cupnum) {
		this.cupnum = cupnum;
	}

	public String getOrdnum() {
		return ordnum;
	}

	public void setOrdnum(String ordnum) {
		this.ordnum = ordnum;
	}

	public String getBusnum() {
		return busnum;
	}

	public void setBusnum(String busnum) {
		this.busnum = busnum;
	}

	public String getComnum() {
		return comnum;
	}

	public void setComnum(String comnum) {
		this.comnum = comnum;
	}


}
