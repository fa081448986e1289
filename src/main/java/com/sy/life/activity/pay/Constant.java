/*
 * Holds the payment server's HTTPS address as a single constant.
 */
package com.sy.life.activity.pay;

/**
 * server_url(服务器地址)
 */
public class Constant { 
	public static final String server_url = "https://msp.alipay.com/x.htm";
}
