/*
 * Opens a comment's picture in ImageViewerActivity, built from the comment's openimg and img
 * values and started from the adapter's owner fragment.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.sy.life.entity.CommentInfo;

final class CommentPicClickListener implements View.OnClickListener {
    final MyCommentListAdapter owner;

    private final CommentInfo comment;

    CommentPicClickListener(MyCommentListAdapter commentListAdapter2, CommentInfo paramCommentInfo) {
        super();
        this.owner = commentListAdapter2;
        this.comment = paramCommentInfo;
    }

    @Override
    public final void onClick(View paramView) {
        Intent intent = ImageViewerActivity.createIntent(this.comment.getOpenimg(), this.comment.getImg());
        // Nothing starts when createIntent returns null.
        if (intent != null) {
            this.owner.owner.startActivity(intent);
        }
    }
}
