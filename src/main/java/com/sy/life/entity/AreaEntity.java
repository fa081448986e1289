/*
 * Serializable holder for an area's id and name plus an isClick selection flag that starts false
 * and changes only through setClick.
 */
package com.sy.life.entity;

import java.io.Serializable;

/**
 * 区域 ：
 *  
 */
public class AreaEntity implements Serializable {

	private static final long serialVersionUID = -1491061956645788090L;
	/**
	 * id
	 */
	private String id;
	/**
	 * name
	 */
	private String name;
	/**
	 * 是否被选中
	 */
	private boolean isClick = false;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	
	public boolean isClick() {
		return isClick;
	}
	/**
	 * Selection state is separate from id and name, so toggling it leaves the area's identity
	 * untouched.
	 */
	public void setClick(boolean isClick) {
		this.isClick = isClick;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}

}
