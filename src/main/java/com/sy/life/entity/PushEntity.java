/*
 * Serializable push record of four strings; all can be set, but only prompt has a getter, so id,
 * type and value cannot be read back through its methods.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 推送 **/
public class PushEntity implements Serializable {

	private String id;
	private String type;
	private String value;
	private String prompt;

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public String getPrompt() {
		return prompt;
	}
}
