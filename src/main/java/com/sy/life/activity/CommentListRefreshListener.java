/*
 * On a pull-to-refresh gesture, sets the refresh label to the current date and time and reloads
 * comments from a reset cursor. The new CommentListCallback, built with true, receives the result.
 */
package com.sy.life.activity;

import android.text.format.DateUtils;

import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sy.life.widget.handmark.pulltorefresh.library.h;

final class CommentListRefreshListener implements h {
   final CommentListActivity activity;
   
   CommentListRefreshListener(CommentListActivity commentlistactivity) {
      this.activity = commentlistactivity;
   }

   @Override
   public final void a(PullToRefreshBase pulltorefreshbase) {
      // These flags give an abbreviated date together with the time in the device locale.
      int pFlags = DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL;
      String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(), pFlags);
      pulltorefreshbase.h().a(label);
      // Both fields are reset before loadComments reads them, so the request is sent with "0" as
      // its cursor rather than the last loaded id.
      activity.lastCommentId = "0";
      activity.loadState = 0;
      activity.commentApi.loadComments(new CommentListCallback(activity, true), activity.buserId, activity.lastCommentId, "true");
   }
}
