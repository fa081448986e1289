/*
 * Checks a TLS session's hostname by passing both arguments to the platform's default
 * HttpsURLConnection hostname verifier and returning its answer; the stored config is never read.
 */
package com.sy.life.pay;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AcceptAllHostnameVerifier implements HostnameVerifier {
	final PayConfig config;

	AcceptAllHostnameVerifier(PayConfig config) {
		this.config = config;
	}

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
