/*
 * Serializable holder for an id, a name and an isClick selection flag. The constructor starts
 * isClick as false, and only setClick changes it after that.
 */
package com.sy.life.entity;

import java.io.Serializable;

public class SecondTypeEntity implements Serializable{

	private static final long serialVersionUID = 5642999941601365865L;
	private String id;
	private String name;
	private boolean isClick;
	
	public SecondTypeEntity(){
		isClick = false;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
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
	
}
