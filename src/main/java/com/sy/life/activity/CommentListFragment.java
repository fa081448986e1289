/*
 * Shows the user's own comments in a pull-to-refresh list with image thumbnails. onCreateView sets
 * up an image fetcher and its cache, fills the list from cached comments and requests the first
 * page with id "0". Scrolling to the end requests the page after the last comment's id.
 * CommentLoadCallback and CommentRefreshListener update the shared comments, hasMore and loading
 * fields. The lifecycle methods pause, flush and close the image cache.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.sy.life.api.CommentListRequest;
import com.sy.life.entity.CommentInfo;
import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshListView;

import net.pridera.framework.imgload.ImageCacheParams;
import net.pridera.framework.imgload.ImageFetcher;

import java.util.ArrayList;

public final class CommentListFragment extends BaseFragment implements AbsListView.OnScrollListener {

    /**
     * Backing list for the adapter, filled by CommentLoadCallback.
     */
    ArrayList comments;
    MyCommentListAdapter adapter;
    ImageFetcher imageLoader;
    PullToRefreshListView listView;
    CommentListRequest commentRequest;
    /**
     * Set true by the callback when a page returned items; an empty page stops further scroll
     * loads.
     */
    boolean hasMore = false;
    /**
     * Stops a second request from starting while one is pending; the callback clears it on both
     * success and error.
     */
    boolean loading = false;

    /**
     * Writes the current time, formatted for this activity, into the pull-to-refresh header.
     */
    final void refreshTime() {
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), 524305);
        this.listView.h().a(label);
    }

    // Builds the comment list, shows cached comments and requests the first page.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_comment_list, container, false);
        TextView titleText = (TextView) rootView.findViewById(R.id.comm_txt_title);
        titleText.setText("我的评论");
        this.listView = (PullToRefreshListView) rootView.findViewById(R.id.listComment);
        this.listView.a(this);
        this.listView.a(new CommentRefreshListener(this));
        FragmentActivity context = getActivity();
        int mode;
        // The fetcher loads images at the pixel width of a comment picture.
        mode = getResources().getDimensionPixelSize(R.dimen.comment_list_pic_width);
        ImageCacheParams diskCacheProvider = new ImageCacheParams(context, "comment_pic");
        // The memory cache is sized at 0.25 of the available memory share.
        diskCacheProvider.setMemCacheSizePercent(context, (float) (0.25));
        this.imageLoader = new ImageFetcher(context, mode);
        this.imageLoader.addImageCache(diskCacheProvider);
        this.imageLoader.setLoadingImage(R.drawable.velo_large);
        this.imageLoader.init();
        this.comments = new ArrayList();
        this.commentRequest = new CommentListRequest();
        this.adapter = new MyCommentListAdapter(this);
        this.listView.j().setAdapter(adapter);
        // Set before the first request so a scroll event during setup does not start a second one.
        this.loading = true;
        this.listView.r();
        CommentListRequest requester = this.commentRequest;
        // Cached comments for id "0" appear at once, and the refresh result later replaces them.
        ArrayList cacheList = CommentListRequest.cancelTask(("0"));
        if (cacheList != null && !cacheList.isEmpty()) {
            this.comments.addAll(cacheList);
            this.refreshTime();
            this.adapter.notifyDataSetChanged();
        }
        // Refresh mode makes the callback clear the cached items before it adds the fresh page.
        this.commentRequest.requestComments(new CommentLoadCallback(this, true), "0");
        return rootView;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible, e.g. first 10 plus 5 visible reaches a total of 15.
        // hasMore is only true after a nonempty page, so comments has a last element here.
        if (hasMore && firstVisibleItem + visibleItemCount >= totalItemCount && !loading) {
            String nextId = String.valueOf(((CommentInfo) comments.get(comments.size() - 1)).getId());
            this.listView.A();
            this.loading = true;
            this.commentRequest.requestComments(new CommentLoadCallback(this, false), nextId);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image loading pauses during a fling and resumes in any other scroll state.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            this.imageLoader.setPauseWork(true);
            return;
        } else {
            this.imageLoader.setPauseWork(false);
        }
    }

    // Lets the image loader work again and redraws the list.
    @Override
    public final void onResume() {
        super.onResume();
        this.imageLoader.setExitTasksEarly(false);
        this.adapter.notifyDataSetChanged();
    }

    // Stops pending image work early and flushes the image cache.
    @Override
    public final void onPause() {
        super.onPause();
        this.imageLoader.setExitTasksEarly(true);
        this.imageLoader.flushCache();
    }

    // Closes the image cache and the comment requests.
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.imageLoader.closeCache();
        this.commentRequest.cancelAll();
    }
}
