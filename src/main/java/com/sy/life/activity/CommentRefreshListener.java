/*
 * On a pull-down of the comment list, marks the fragment as loading and requests the first page,
 * id "0", in refresh mode. The callback then clears the list before it adds the result.
 */
package com.sy.life.activity;

import com.sy.life.api.CommentListRequest;
import com.sy.life.widget.handmark.pulltorefresh.library.OnRefreshListener;
import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshBase;

import net.pridera.framework.util.Logger;

final class CommentRefreshListener implements OnRefreshListener {
    final CommentListFragment owner;

    CommentRefreshListener(CommentListFragment commentListFragment) {
        owner = commentListFragment;
    }

    @Override
    public final void a(PullToRefreshBase p) {
        Logger.d("onRefresh");
        owner.loading = true;
        CommentListRequest commentListRequest = owner.commentRequest;
        commentListRequest.requestComments(new CommentLoadCallback(owner, true), "0");
    }
}
