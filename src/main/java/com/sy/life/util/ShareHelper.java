/*
 * Wraps the WeChat SDK for sending text and web links. The constructor creates the API object and
 * registers the app once, keeping the result for isBound. Each share builds a WXMediaMessage; web
 * pages go through sendPage, which adds a 100-pixel square thumbnail when an image is at hand, and
 * send wraps the message in a SendMessageToWX request. Answers are not read here: a screen passes
 * incoming intents to handleIntent, or its aliases init and bindIntent, together with its own
 * event handler.
 */
package com.sy.life.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import net.pridera.framework.imgload.ImageLoader;

/**
 * Sharing to WeChat. scene 1 sends to a friend, 2 to Moments; the answer reaches the handler
 * given to handleIntent.
 */
public final class ShareHelper {
	/**
	 * The same id both creates the API object and registers the app.
	 */
	static final String APP_ID = "YOUR_WEIXIN_APP_ID";
	private static final int THUMB_SIZE = 100;

	private final Context context;
	private final ImageLoader imageLoader;
	private final IWXAPI api;
	private final boolean bound;

	public ShareHelper(Context context) {
		// Without an image loader, shares by URL carry no thumbnail.
		this(context, null);
	}

	public ShareHelper(Context context, ImageLoader imageLoader) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.api = WXAPIFactory.createWXAPI(context, APP_ID);
		// Registration runs only here, so isBound reports this first result and is never
		// refreshed.
		this.bound = this.api.registerApp(APP_ID);
	}

	public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
		this.api.handleIntent(intent, handler);
	}

	public void init(Intent intent, IWXAPIEventHandler handler) {
		handleIntent(intent, handler);
	}

	public void bindIntent(Intent intent, IWXAPIEventHandler handler) {
		handleIntent(intent, handler);
	}

	/** The app is registered with an installed WeChat. */
	public boolean isBound() {
		return this.bound;
	}

	public boolean isWeixinInstalled() {
		return this.api.isWXAppInstalled();
	}

	/** Shares a link; the thumbnail is the image at imageUrl once the image loader holds it. */
	public void share(String title, String description, String imageUrl, int scene, String url) {
		// With no loader, or when the loader gives null, the link is sent without a thumbnail.
		Bitmap image = this.imageLoader == null ? null : this.imageLoader.getBitmap(imageUrl);
		sendPage(title, description, image, scene, url);
	}

	public void share(String title, String description, int thumbResId, int scene, String url) {
		sendPage(title, description, BitmapFactory.decodeResource(this.context.getResources(), thumbResId),
				scene, url);
	}

	public void shareToWeixin(String title, String description, int thumbResId, int scene, String url) {
		share(title, description, thumbResId, scene, url);
	}

	public void shareText(String text, int scene) {
		WXMediaMessage message = new WXMediaMessage(new WXTextObject(text));
		message.description = text;
		send(message, scene);
	}

	private void sendPage(String title, String description, Bitmap image, int scene, String url) {
		WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
		message.title = title;
		message.description = description;
		if (image != null) {
			// The image is stretched to exactly THUMB_SIZE by THUMB_SIZE, whatever its aspect
			// ratio.
			message.setThumbImage(Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true));
		}
		send(message, scene);
	}

	private void send(WXMediaMessage message, int scene) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is the current time in milliseconds.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		// Only scene 2 goes to Moments; 1 and any other value go to a friend chat.
		req.scene = scene == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		this.api.sendReq(req);
	}
}
