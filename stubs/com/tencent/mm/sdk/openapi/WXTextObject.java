// Stand-in for the WeChat SDK's WXTextObject: shared plain text.
package com.tencent.mm.sdk.openapi;

import android.text.TextUtils;

public class WXTextObject implements WXMediaMessage.IMediaObject {
	public String text;

	public WXTextObject() {
	}

	public WXTextObject(String text) {
		this.text = text;
	}

	@Override
	public boolean checkArgs() {
		return !TextUtils.isEmpty(this.text);
	}
}
