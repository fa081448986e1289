/*
 * Holds one membership card: number, picture, name, owning shop id and latest points. Every String
 * field starts as null and score as 0 until set.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 获取会员卡信息 **/
public class CardEntity implements Serializable {

	private static final long serialVersionUID = -2691305339879519561L;

	private String num;
	/** 会员卡图片 **/
	private String img;
	/** 会员卡名称 **/
	private String busername;
	/** 会员卡BuserId **/
	private String buserid;
	/** 最新积分 **/
	private int score;

	public String getBuserid() {
		return buserid;
	}

	public String getBusername() {
		return busername;
	}

	public String getImg() {
		return img;
	}

	public String getNum() {
		return num;
	}

	public int getScore() {
		return score;
	}

	public void setBuserid(String buserid) {
		this.buserid = buserid;
	}

	public void setBusername(String busername) {
		this.busername = busername;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
