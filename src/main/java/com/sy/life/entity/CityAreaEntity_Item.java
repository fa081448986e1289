/*
 * Serializable entry under CityAreaEntity that holds only an id and a name as strings.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 区域 **/
public class CityAreaEntity_Item implements Serializable {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
