/*
 * Produces request signatures and timestamps as static helpers: sign and signParts concatenate
 * their arguments, digest them twice with a salt in between, and return upper-case text, while
 * timestamp formats the current time.
 */
package com.sy.life;

import com.sy.life.util.CryptoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ApiSigner {

	public static String baseUrl = "http://api.lumo.example/Mobile/PhoneServer/Master/";
	public static String appKey = "YOUR_APP_KEY";

	/**
	 * Returns the current time in the default time zone as a 14-digit yyyyMMddHHmmss string;
	 * GrantCall signs it into vkey.
	 */
	public static String timestamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	public static String sign(String param) {
		return signParts("LUMO", param);
	}

	// Joins all parts, digests the upper-cased result, appends the salt and digests again
	public static String signParts(Object... params) {
		// Concatenation turns each element into text via String.valueOf, so a null element becomes
		// "null" and sign("ab") joins to "LUMOab".
		String joined = "";
		for (int i = 0; i < params.length; i++) {
			joined += params[i];
		}
		String source = CryptoUtil.digest(joined.toUpperCase()).toUpperCase() + "YOUR_SIGN_SALT";
		return CryptoUtil.digest(source).toUpperCase();
	}

}
