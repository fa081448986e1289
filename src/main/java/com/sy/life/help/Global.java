/*
 * Keeps app-wide state in public static fields with no accessors or locking; values last for the
 * process until some caller overwrites them.
 */
package com.sy.life.help;

import com.sy.life.entity.Buserinfo;

public class Global {
	/**
	 * 全局类
	*/
	public static String rtype = "";
	public static String syntype = "";
	public static String logintype = "";
	
	public static boolean isBackStack = false;
	public static String flagid_th = "";
	
	public static String itemid = "";
	
	public static String commenttype = "";
	
	public static boolean fromHome = false;
	
	
	public static boolean hasChooseCity = false;
	
	//将城市id信息保存到这里。
	
	public static String cityid = null;
	
	/**
	 * Starts null, as do cityid and xieyityyp, unlike the fields that start as empty strings.
	 */
	public static Buserinfo buserinfo;
	
	//协议告示版flag
	public static String xieyityyp;
	
	public static boolean isFull = false; 
	

}
