/*
 * Serializable holder for the personal-center counters that UserDetail fills. Each count is kept
 * as the raw string from the reply, so callers must convert it before doing arithmetic.
 */
package com.sy.life.entity;

import java.io.Serializable;

public class UserDetailEntity implements Serializable {
	private static final long serialVersionUID = -2738297654084131078L;
	/**商家关注量**/
	private String busnum;
	/**评论次数**/
	private String comnum;
	/**卡券数量**/
	private String cupnum;
	/**动态消息数量**/
	private String msgnum;
	/**订单数量**/
	private String ordnum;
	/**未读信息量**/
	private String unreadMsgCount;
	public String getBusnum() {
		return busnum;
	}
	public String getComnum() {
		return comnum;
	}
	public String getCupnum() {
		return cupnum;
	}
	/**
	 * Holds the reply's "allmsgnum" value, not its "msgnum" key; UserDetail stores "msgnum" as
	 * unreadMsgCount.
	 */
	public String getMsgnum() {
		return msgnum;
	}
	public String getOrdnum() {
		return ordnum;
	}
	/**
	 * The count of unread messages, filled from the reply's "msgnum" key.
	 */
	public String getUnreadMsgCount() {
		return unreadMsgCount;
	}
	public void setBusnum(String busnum) {
		this.busnum = busnum;
	}
	public void setComnum(String comnum) {
		this.comnum = comnum;
	}
	public void setCupnum(String cupnum) {
		this.cupnum = cupnum;
	}
	public void setMsgnum(String msgnum) {
		this.msgnum = msgnum;
	}
	public void setOrdnum(String ordnum) {
		this.ordnum = ordnum;
	}
	public void setUnreadMsgCount(String unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}
	
	
}
