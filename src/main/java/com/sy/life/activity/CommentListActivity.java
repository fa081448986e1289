/*
 * Shows a merchant's comments in a pull-to-refresh list and pages through them. onCreate reads the
 * merchant identifiers, builds two image loaders with their own caches and sizes, and asks
 * MerchantCommentService for the first page with cursor "0". Later pages are requested from
 * onScroll when the last row comes into view, keyed by the id of the last comment held in
 * comments. loadState and hasMore gate that paging. The lifecycle methods pause, flush and destroy
 * both loaders and cancel pending requests.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.TextView;

import com.sy.life.api.MerchantCommentService;
import com.sy.life.entity.CommentInfo;
import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshListView;

import net.pridera.framework.imgload.ImageCache;
import net.pridera.framework.imgload.ImageLoader;
import net.pridera.framework.util.Logger;

import java.util.ArrayList;

/**
 * 商户评论列表
 */
public class CommentListActivity extends BaseVerticalActivity implements OnScrollListener {
	private TextView            titleText     = null;
	private Button              rightButton   = null;
	PullToRefreshListView commentListView = null;
	ArrayList<CommentInfo>      comments      = new ArrayList<CommentInfo>();

	ImageLoader headLoader = null;
	ImageLoader picLoader = null;

	MerchantCommentService commentApi = null;
	CommentListAdapter     adapter    = null;
	String                 bcId       = "";
	String                 buserId    = "";
	String                 buserName  = "";
	String                 city       = "";
	/**
	 * Starts at "0", the same cursor the first request passes; onScroll overwrites it with the id
	 * of the last held comment before each further page.
	 */
	String                 lastCommentId = "0";
	int loadState = 1;  //0为正在加载，1为未加载或加载结束

	/**
	 * Starts false, so scrolling asks for no further page until something sets it true.
	 */
	boolean hasMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.comment_list);
		// A fresh launch reads the four identifiers from the intent extras; after recreation they
		// come from the bundle written in onSaveInstanceState under the same keys.
		if ( savedInstanceState == null ) {
			bcId = getIntent().getStringExtra("bc_id");
			buserId = getIntent().getStringExtra("buser_id");
			buserName = getIntent().getStringExtra("buser_name");
			city = getIntent().getStringExtra("city");
		} else {
			bcId = savedInstanceState.getString("bc_id");
			buserId = savedInstanceState.getString("buser_id");
			buserName = savedInstanceState.getString("buser_name");
			city = savedInstanceState.getString("city");
		}
		
		Logger.info("mBcid:"+bcId);
		Logger.info("mBuserId:"+buserId);
		Logger.info("mBuserName:"+buserName);
		Logger.info("city:"+city);

		titleText = (TextView)findViewById(R.id.comm_txt_title);
		rightButton = (Button)findViewById(R.id.comm_btn_right);
		commentListView = (PullToRefreshListView)findViewById(R.id.listComment);

		titleText.setVisibility(View.VISIBLE);
		titleText.setText("商户评论");

		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.btn_comment_bg);

		commentListView.a(this);
		commentListView.a(new CommentListRefreshListener(this));

		rightButton.setOnClickListener(new CommentSpreadClickListener(this));

		int  headImageSize = getResources().getDimensionPixelSize(R.dimen.merchant_logo_max_width);
		ImageCache headCache = new ImageCache(this, "comment_head");
		// Each loader gets its own named cache that may use a quarter of the memory cache budget,
		// and each shows a different loading placeholder.
		headCache.setMemCacheSizePercent(this, 0.25f);
		headLoader = new ImageLoader(this, headImageSize);
		headLoader.setImageCache(headCache);
		headLoader.setLoadingImage(R.drawable.velo);
		headLoader.start();

		int  picSize = getResources().getDimensionPixelSize(R.dimen.comment_list_pic_width);
		ImageCache picCache = new ImageCache(this, "comment_pic");
		picCache.setMemCacheSizePercent(this, 0.25f);
		picLoader = new ImageLoader(this, picSize);
		picLoader.setImageCache(picCache);
		picLoader.setLoadingImage(R.drawable.velo_large);
		picLoader.start();

		commentApi = new MerchantCommentService();

		adapter = new CommentListAdapter(this);
		commentListView.j().setAdapter(adapter);
		commentListView.r();
		// Marked as loading before the first request, so onScroll cannot start a page request
		// while the first page is pending.
		loadState = 0;
		
		com.stats.agent.StatsAgent.onEvent(this, "Event_5_9_1");
		//获取评论内容
		commentApi.loadComments(new CommentListCallback(this, true), buserId, "0", "true");		
	}

	@Override 
	protected void onDestroy() {
		super.onDestroy();

		// Both loaders were started in onCreate; destroying them and cancelling commentApi ends
		// work for a screen that is going away.
		headLoader.destroy();
		picLoader.destroy();

		commentApi.cancel();
	}

	@Override 
	protected void onPause() {
		super.onPause();
		// Background image work stops while the screen is hidden and the caches are flushed;
		// onResume lets the loaders run again.
		headLoader.setPauseWork(true);
		headLoader.flushCache();
		picLoader.setPauseWork(true);
		picLoader.flushCache();
	}

	@Override 
	protected void onResume() {
		super.onResume();
		headLoader.setPauseWork(false);
		picLoader.setPauseWork(false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("bc_id", bcId);
		outState.putString("buser_id", buserId);
		outState.putString("buser_name", buserName);
		outState.putString("city", city);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
        // Fires when the last row is visible, e.g. first 10 + visible 5 >= total 15, and only if
        // more pages exist and no load is running.
        if (hasMore && (firstVisibleItem + visibleItemCount >= totalItemCount) && loadState == 1) {
			  /**
			   * 到达底部，loading更多
			   */
        	  lastCommentId = String.valueOf(comments.get(comments.size() - 1).getId());
        	  // Set before the request so scroll callbacks during the load do not repeat it; the
        	  // cursor read above relies on comments holding at least one entry.
        	  loadState = 0;
			//显示为正在加载
			  commentListView.A();
			//获取评论内容
			commentApi.loadComments(new CommentListCallback(this, false), buserId, lastCommentId, "false");            	    		
        }
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a fling flags the loaders as scrolling; touch scrolling and idle both clear the
		// flag.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			headLoader.setScrolling(true);
			picLoader.setScrolling(true);
		} else {
			headLoader.setScrolling(false);
			picLoader.setScrolling(false);
		}
	}
}
