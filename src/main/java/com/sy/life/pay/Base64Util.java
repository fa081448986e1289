/*
 * Wraps android.util.Base64: decode uses the DEFAULT flags, and encode writes one line with no
 * line breaks.
 */
package com.sy.life.pay;

import android.util.Base64;

final class Base64Util {

	static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}

	static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
