package com.sy.life.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link of the page to the apps that can open it.
 */
final class WebDownloadListener implements DownloadListener {
	final WebviewActivity activity;

	WebDownloadListener(WebviewActivity activity, byte b) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
