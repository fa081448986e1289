/*
 * Holds a city's id, name, pinyin and show flag, with constructors for partial or full setup.
 * getNumber/setNumber read and write the same id field for the older screens.
 */
package com.sy.life.entity;

import java.io.Serializable;

/**
 * 城市实体
 */
public class City implements Serializable {

	private static final long serialVersionUID = -1500791606384756951L;

	public String id;
	public String name; // 城市名称
	public String pinyin; // 拼音
	/**
	 * Only the four-argument constructor or a direct write changes this from 1.
	 */
	public int show = 1; // 是否支持显示：1；不显示:0

	public City() {
	}

	public City(String id, String name) {
		// Calls the empty constructor first so any setup placed there also runs for this form.
		this();
		this.id = id;
		this.name = name;
	}

	public City(String id, String name, String pinyin) {
		this();
		this.id = id;
		this.name = name;
		this.pinyin = pinyin;
	}

	public City(String id, String name, String pinyin, int show) {
		this();
		this.id = id;
		this.name = name;
		this.pinyin = pinyin;
		this.show = show;
	}

	// 旧接口（V_*界面）的访问方法：number即id
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Alias of id: setNumber("12") makes both getNumber() and id return "12".
	 */
	public String getNumber() {
		return id;
	}

	public void setNumber(String number) {
		this.id = number;
	}
}
