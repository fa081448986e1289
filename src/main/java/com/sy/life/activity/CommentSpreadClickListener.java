/*
 * Records an event through com.a.a.a.a, then starts SpreadActivity. The intent carries the source
 * tag "comment" plus the activity's bcId, buserId, buserName and city under fixed extra keys.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.sy.life.util.VeloApplication;

//点击事件
final class CommentSpreadClickListener implements View.OnClickListener {
	final CommentListActivity activity;

	CommentSpreadClickListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		com.a.a.a.a(VeloApplication.getContext(), "Event_5_9_2");

		Intent intent = new Intent();
		intent.setClass(activity, SpreadActivity.class);
		intent.putExtra("spread_access", "comment");
		intent.putExtra("bcid", activity.bcId);
		intent.putExtra("buserid", activity.buserId);
		intent.putExtra("busername", activity.buserName);
		intent.putExtra("city", activity.city);
		activity.startActivity(intent);
	}

}
