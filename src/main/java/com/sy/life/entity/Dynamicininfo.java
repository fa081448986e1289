/*
 * Serializable dynamic entry that extends the shared base with a busername and a source, both
 * private and reachable only through their accessors.
 */
package com.sy.life.entity;

import java.io.Serializable;

public class Dynamicininfo  extends Base_ActivityinfoAndDynamicininfo implements Serializable{

	private String busername;
	private String source;
	
	public String getBusername() {
		return busername;
	}

	public void setBusername(String busername) {
		this.busername = busername;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
	
}
