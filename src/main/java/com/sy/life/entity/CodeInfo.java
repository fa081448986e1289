/*
 * Holds a verification code together with its use text; both fields are null until set.
 */
package com.sy.life.entity;

import java.io.Serializable;

/** 验证码对象 **/
public class CodeInfo implements Serializable {

	private static final long serialVersionUID = -7944762514082246747L;

	/** 密码code **/
	private String code;
	private String use;

	public String getCode() {
		return code;
	}

	public String getUse() {
		return use;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setUse(String use) {
		this.use = use;
	}
}
