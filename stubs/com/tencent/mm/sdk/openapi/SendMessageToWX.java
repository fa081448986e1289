// Stand-in for the WeChat SDK's SendMessageToWX: sharing a message to a chat or to Moments.
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {
	static final int TYPE = 2;

	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;
		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return TYPE;
		}

		@Override
		boolean checkArgs() {
			return this.message != null && this.message.checkArgs()
					&& (this.scene == WXSceneSession || this.scene == WXSceneTimeline);
		}
	}

	public static class Resp extends BaseResp {
		@Override
		public int getType() {
			return TYPE;
		}
	}
}
