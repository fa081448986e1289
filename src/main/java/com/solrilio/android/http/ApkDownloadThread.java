/*
 * Downloads a file over HTTP on a background thread and writes the response bytes to a file with
 * the given name in the root of external storage. Any exception is caught and its stack trace
 * printed, and the thread ends without reporting the outcome.
 */
package com.solrilio.android.http;

import android.os.Environment;

import com.zallerix.rfcepayment.util.io.RFCHttpIO;
import com.zallerix.rfcepayment.util.io.RFCIOResult;
import com.zallerix.rfcepayment.util.io.http.ApacheHttpClient4Impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class ApkDownloadThread extends Thread {
	final String url;
	final String fileName;

	ApkDownloadThread(String downloadUrl, String appName) {
		this.url = downloadUrl;
		this.fileName = appName;
	}

	@Override
	public void run() {
		FileOutputStream  fos=null;
		try {
			RFCHttpIO rsHttp = new ApacheHttpClient4Impl(url);
			// Sends no request bytes, so the request is built from the URL given to the client.
			RFCIOResult rs = rsHttp.exchange(null, 0, 0);
			if (null != rs) {
				byte[] data = rs.getResult();
				File file = new File(Environment.getExternalStorageDirectory(),
						fileName);
				// Opening a FileOutputStream replaces any existing file of the same name.
				fos = new FileOutputStream(file);
				fos.write(data, 0, data.length);
			}
			if (fos != null) {
				fos.flush();
				fos.close();
			}
		} catch (Exception e) {
		    try{
				 throw e;
			 } catch (Exception ae) {
				 ae.printStackTrace();
			 }
		} finally {
			// This runs even after the close above, and closing an already closed FileOutputStream
			// has no effect.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
