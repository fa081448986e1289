/*
 * Opens one HttpURLConnection to the stored URL per exchange: null data is a GET, otherwise the
 * given slice is POSTed. Only status RFC_HTTP_SUCCESS yields a result with that status and the
 * whole body; any other status yields null, and I/O failures propagate as exceptions.
 */
package com.zallerix.rfcepayment.util.io.http;

import com.zallerix.rfcepayment.util.io.RFCHttpIO;
import com.zallerix.rfcepayment.util.io.RFCIOResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * RFCHttpIO over HTTP: null data is a GET, other data is POSTed. The result holds the HTTP status
 * and the response body; a status other than 200 gives null, as callers check.
 */
public class ApacheHttpClient4Impl implements RFCHttpIO {
	private String requestURL;

	public ApacheHttpClient4Impl(String requestURL) {
		this.requestURL = requestURL;
	}

	@Override
	public RFCIOResult exchange(byte[] dataBytes) throws Exception {
		// Null data gets length 0 and takes the GET path below.
		return exchange(dataBytes, 0, dataBytes == null ? 0 : dataBytes.length);
	}

	@Override
	public RFCIOResult exchange(byte[] dataBytes, int offset, int length) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
		try {
			if (dataBytes != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(dataBytes, offset, length);
				// Closing the stream finishes the request body before the response is read.
				out.close();
			}
			// This call sends the request if it has not gone yet.
			int code = conn.getResponseCode();
			if (code != RFCIOResult.RFC_HTTP_SUCCESS)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;)
				body.write(buf, 0, n);
			in.close();
			return new RFCIOResult(code, body.toByteArray());
		} finally {
			// Runs on every path, including the null return and thrown exceptions.
			conn.disconnect();
		}
	}

	@Override
	public void setRequestURL(String requestURL) {
		this.requestURL = requestURL;
	}
}
