/*
 * Serializable activity entry that adds a title and a bcuserid to the shared base fields, exposed
 * as public fields and through plain accessors.
 */
package com.sy.life.entity;

import java.io.Serializable;

public class Activityinfo  extends Base_ActivityinfoAndDynamicininfo  implements Serializable {

	public String title;
	public String bcuserid;
	
	public String getTitle() {
		return title;
	}

	public String getBcuserid() {
		return bcuserid;
	}

	public void setBcuserid(String bcuserid) {
		this.bcuserid = bcuserid;
	}
  

	public void setTitle(String title) {
		this.title = title;
	}

	
}
