/*
 * Receives the outcome of a Weibo SDK request for SpreadActivity. a() sends message 1 to the
 * activity's sendListener. b() carries on with the action: check_in and comment publish the
 * comment, and any other action shares the text to Sina.
 */
package com.sy.life.activity;

import com.sy.life.util.AppStatusPrefs;

final class SpreadWeiboShareCallback implements com.weibo.sdk.android.net.g {
	private String actionType;
	final SpreadActivity activity;

	public SpreadWeiboShareCallback(SpreadActivity activity2, String actionType2) {
		this.activity = activity2;
		this.actionType = actionType2;
	}

	public final void a() {
		this.activity.sendListener.obtainMessage(1).sendToTarget();
	}

	public final void b() {
		if (this.actionType.equals("check_in")
				|| this.actionType.equals("comment")) {
			// Before they go to publish, the rating is cut to an int and turned into a string, and
			// the spread type is turned into a string too.
			this.activity.commentApi.publish(new SpreadResultCallback(this.activity,
					this.actionType, (byte) 0), AppStatusPrefs.getUserId(),
					AppStatusPrefs.getUserNickName(),
					this.activity.businessId, this.activity.businessUserId,
					this.activity.businessName, this.activity.targetId, String
							.valueOf((int) this.activity.ratingNum),
					this.activity.content, this.activity.city, new StringBuilder(
							String.valueOf(this.activity.spreadType))
							.toString(), this.activity.note);
			// Returning here keeps a check-in or comment from also being shared to Sina.
			return;
		}
		this.activity.shareApi.shareToSina(
				new SpreadShareCallback(this.activity),
				AppStatusPrefs.getUserId(), this.activity.targetId, "1",
				this.activity.shareText, this.activity.commentText,
				this.activity.note);
	}
}
