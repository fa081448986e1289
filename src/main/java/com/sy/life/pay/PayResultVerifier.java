/*
 * Checks a payment result string by splitting it into fields, taking the signed part of its result
 * field and verifying that part's RSA signature against an embedded public key through
 * RsaSignUtil. verifyPayResult returns 1 when an RSA signature does not verify, 2 otherwise
 * (including any sign_type other than RSA), and 0 when any parsing step throws.
 */
package com.sy.life.pay;

import org.json.JSONObject;

public final class PayResultVerifier {
	String resultData;

	public PayResultVerifier(String resultData) {
		this.resultData = resultData;
	}

	public final int verifyPayResult() {
		try {
			JSONObject ResultObj = PayDialogs.parseParams(this.resultData, ";");

			String result = ResultObj.getString("result");
			// Strips the first and last character of the value; a value shorter than two
			// characters makes substring throw, which ends in 0.
			result = result.substring(1, result.length() - 1);

			String sign_type_key = "&sign_type=";
			// The signed data is everything before &sign_type=; if the marker is absent, indexOf
			// gives -1, substring throws and the result is 0.
			String data = result.substring(0, result.indexOf(sign_type_key));

			JSONObject response = PayDialogs.parseParams(result, "&");

			String sign_type = response.getString("sign_type").replace("\"", "");
			String sign = response.getString("sign").replace("\"", "");

			if (sign_type.equalsIgnoreCase("RSA")
					&& !RsaSignUtil
							.rsaVerify(
									data,
									sign,
									"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDCXI5SxTp4W/8PLXqRAeOkCs+5KdeXRVVsvpM68nops5yYBZokw0jgAWvcVSXzqLqvq39e0o62aUoqALM4dKqKIRI2uAGsawucvrq8fj8Hesm+BjNfxvjvAL8ra2NO1DM/Hx4c9IrN/SC4PDJDj7Dc1viK20mSnZKFccYzXUUiFwIDAQAB"))
				return 1;
			return 2;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}
}
