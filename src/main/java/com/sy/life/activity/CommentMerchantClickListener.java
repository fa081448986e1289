/*
 * Opens the merchant detail screen for a comment's merchant, passing its buserid as an extra and
 * logging an analytics event. The adapter's owner fragment supplies the context and starts the
 * activity.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.analytics.event.EventTracker;
import com.sy.life.entity.CommentInfo;

final class CommentMerchantClickListener implements View.OnClickListener {
    final MyCommentListAdapter owner;

    private final CommentInfo comment;

    CommentMerchantClickListener(MyCommentListAdapter commentListAdapter2, CommentInfo paramCommentInfo) {
        super();
        this.owner = commentListAdapter2;
        this.comment = paramCommentInfo;
    }

    @Override
    public final void onClick(View paramView) {
        Intent intent = new Intent(this.owner.owner.getActivity(), MerchantDetailActivity.class);
        intent.putExtra("buserid", comment.getBuserid());
        this.owner.owner.startActivity(intent);
        EventTracker.onEvent(this.owner.owner.getActivity(), "Event_7_10_1");
    }
}
