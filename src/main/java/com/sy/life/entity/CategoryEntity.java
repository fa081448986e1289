/*
 * Holds a parent category with its name, a selection flag and its sub-category list. isClick
 * starts false and secondTypeList stays null until set. In CategoryList the first sub-category
 * entry is always the "全部" entry.
 */
package com.sy.life.entity;

import java.io.Serializable;
import java.util.ArrayList;

/** 分类实体类 父类 **/
public class CategoryEntity implements Serializable {

	private static final long serialVersionUID = 5621556094720223935L;

	// 分类id
	private String id;
	private String name;
	private boolean isClick = false;

	// 子类列表
	private ArrayList secondTypeList;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ArrayList getSecondTypeList() {
		return secondTypeList;
	}

	public boolean isClick() {
		return isClick;
	}

	public void setClick(boolean isClick) {
		this.isClick = isClick;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSecondTypeList(ArrayList secondTypeList) {
		this.secondTypeList = secondTypeList;
	}

}
