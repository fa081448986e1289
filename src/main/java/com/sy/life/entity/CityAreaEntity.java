/*
 * Serializable city area with an id, a name and a list of CityAreaEntity_Item sub-areas; the
 * accessors store and return the list reference itself.
 */
package com.sy.life.entity;

import java.io.Serializable;
import java.util.List;

/** 城市区域 **/
public class CityAreaEntity implements Serializable {

	private String id;
	private String name;
	/**
	 * Null until setListCityAreaEntity_Item is called; the getter does not create an empty list.
	 */
	private List<CityAreaEntity_Item> listCityAreaEntity_Item;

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

	public List<CityAreaEntity_Item> getListCityAreaEntity_Item() {
		return listCityAreaEntity_Item;
	}

	public void setListCityAreaEntity_Item(List<CityAreaEntity_Item> listCityAreaEntity_Item) {
		this.listCityAreaEntity_Item = listCityAreaEntity_Item;
	}
}
