/*
 * Applies a comment page result to CommentListFragment. A refresh clears the list and updates the
 * header time, and then the page is appended. hasMore follows whether the page had items, and
 * loading is cleared. Errors also clear loading and pass the error to the fragment.
 */
package com.sy.life.activity;

import java.util.ArrayList;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;
import net.pridera.framework.exception.NoNetworkException;

final class CommentLoadCallback extends AbstractCallback {
    final CommentListFragment owner;
    private boolean refresh = false;

    public CommentLoadCallback(CommentListFragment myComment, boolean refresh) {
        super();
        this.owner = myComment;
        this.refresh = refresh;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object result) {
        ArrayList comments = (ArrayList) result;
        owner.listView.B();
        if (refresh) {
            owner.comments.clear();
            owner.refreshTime();
        }

        if (comments.size() == 0) {
            owner.hasMore = false;
        } else {
            owner.hasMore = true;
        }

        owner.loading = false;
        owner.comments.addAll(comments);
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(FrameworkException error) {
        // Only a later page that fails for lack of network stops scroll loading; a failed refresh
        // leaves hasMore as it was.
        if (!this.refresh && (error instanceof NoNetworkException)) {
            owner.hasMore = false;
        }

        owner.loading = false;
        owner.listView.B();
        owner.sendRequest(error);
    }
}
