/*
 * Signs and verifies text with RSA over SHA-1, encoding the text as UTF-8 and passing keys and
 * signatures as Base64 through Base64Util. rsaSign builds a PKCS#8 private key and returns the
 * Base64 signature. rsaVerify builds an X.509 public key and reports whether the decoded signature
 * matches. Both methods catch every exception, print it and fall back to null or false.
 */
package com.sy.life.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public final class RsaSignUtil {
	public static String rsaSign(String content, String strKey) {
		try {
			byte[] rawPrivateKey = Base64Util.decode(strKey);
			PrivateKey key = KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(rawPrivateKey));

			Signature tmpSignature = Signature.getInstance("SHA1WithRSA");
			tmpSignature.initSign(key);
			tmpSignature.update(content.getBytes("utf-8"));
			byte[] signedBytes = tmpSignature.sign();
			return Base64Util.encode(signedBytes);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// Null means signing failed, so callers must check the result before using it.
		return null;
	}

	public static boolean rsaVerify(String content, String signValue,
			String strKey) {
		try {
			KeyFactory keyFac = KeyFactory.getInstance("RSA");
			byte[] rawPublicKey = Base64Util.decode(strKey);
			PublicKey key = keyFac
					.generatePublic(new X509EncodedKeySpec(rawPublicKey));

			Signature tmpSignature = Signature.getInstance("SHA1WithRSA");
			tmpSignature.initVerify(key);
			tmpSignature.update(content.getBytes("utf-8"));

			// The signature is decoded only after the content is fed in; a non-Base64 value throws
			// here and counts as a mismatch.
			byte[] signature = Base64Util.decode(signValue);
			return tmpSignature.verify(signature);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// Any failure, such as a malformed key, is reported the same way as a signature that does
		// not match.
		return false;
	}
}
