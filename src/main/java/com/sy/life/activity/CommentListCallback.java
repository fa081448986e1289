/*
 * Receives the result of a comment list request for CommentListActivity and merges it into the
 * activity's state. A refresh replaces the list and resets lastCommentId; any other load appends
 * to it.
 */
package com.sy.life.activity;

import com.sy.life.entity.CommentInfo;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

import java.util.ArrayList;

final class CommentListCallback extends AbstractCallback {
	final  CommentListActivity activity;
	private boolean isRefresh = false; // 是否是刷新
	public CommentListCallback(CommentListActivity activity, boolean flag) {
		this.activity = activity;
		isRefresh = flag;
	}

	@Override
	public final void onSuccess(Object response) {
		// The response is cast to a list of CommentInfo. An empty page sets hasMore to false, and
		// any entries set it to true.
		ArrayList<CommentInfo> info = (ArrayList<CommentInfo>) response;
		activity.commentListView.B();
		if (isRefresh) {
			// 下拉刷新 清空list数据
			activity.comments.clear();
			activity.lastCommentId = "0";
		}
		if (info.size() == 0) {
			activity.hasMore = false;
		} else {
			activity.hasMore = true;
		}
		activity.loadState = 1;

		activity.comments.addAll(info);
		activity.adapter.notifyDataSetChanged();

	}

	@Override
	public final void onError(FrameworkException e) {
		// loadState is set to 1 on both the success path and the error path.
		activity.loadState = 1;
		activity.commentListView.B();
		activity.sendRequest(e);
	}
}
