package com.sy.life.help;

public class Const {
	/** 100：刚发表过点评，商家页需要刷新 */
	public static int isComment = 0;
	/** 旧接口的客户端版本（同 VUserLogin 的 version） */
	public static String VERSION = "v4.0";
}
