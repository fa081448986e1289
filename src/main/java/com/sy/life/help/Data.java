/*
 * Holds a fixed sample poll response as JSON text with a two-entry push list.
 */
package com.sy.life.help;

public class Data {
	public static String poll = "{\"code\":0,\"message\":\"\",\"pushlist\":[{\"id\":1,\"type\":1,\"value\":\"31.22762,121.4887\",\"prompt\":\"精彩活动欢迎参与\"},{\"id\":2,\"type\":2,\"value\":\"31.22762,121.4887\",\"prompt\":\"精彩活动欢迎参与\"}]}" ;
}
