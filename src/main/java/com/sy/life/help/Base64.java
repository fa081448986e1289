/*
 * Decodes Base64 text to bytes through Android's own decoder in DEFAULT mode.
 */
package com.sy.life.help;

public class Base64 {
	public static byte[] decode(String s) {
		return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
	}
}
