/*
 * Lists the merchants of one brand category in a pull-to-refresh list, taking the category id and
 * name from saved state or intent extras. onCreate sizes and starts an image loader, attaches the
 * adapter and listener objects to the list, and calls loadMerchants for the first page.
 * loadMerchants asks the list service for a page, passing the user's coordinates only when the
 * local position is valid and matches the chosen city. showMerchantList and showNoData switch
 * between the list, the loading layout and the reload layout. The image loader is paused in
 * onPause, resumed in onResume and closed in onDestroy.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.api.BuserListService;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.pridera.framework.imgload.ImageCacheConfig;
import net.pridera.framework.imgload.ImageLoader;

/**
 * view merchants.
 */
public class MerchantListActivity extends BaseVerticalActivity {

	/**
	 * Key to save brand category id.
	 */
	public static String KEY_BCID = "key_bcid";
	/**
	 * Key to save brand category name.
	 */
	public static String KEY_BCNAME = "key_bcname";
	/**
	 * loading list view.
	 */
	PullToRefreshListView listView;
	/**
	 * adapter for list_merchant.
	 */
	MerchantListAdapter merchantAdapter;
	/**
	 * load merchant info.
	 */
	private BuserListService merchantLoader;
	/**
	 * merchants.
	 */
	ArrayList merchants = null;
	/**
	 * loading layout.
	 */
	LinearLayout loadingLayout;
	/**
	 * reload layout.
	 */
	LinearLayout reloadLayout;
	/**
	 * 标题.
	 */
	private TextView titleView;
	/**
	 * merchant category id.
	 */
	private String bcId;
	/**
	 * merchant category name.
	 */
	private String bcName;
	/**
	 * record page index.
	 */
	int pageIndex = 1;
	/**
	 * next page to be load.
	 */
	int nextPage = 1;
	/**
	 * refresh merchant list.
	 */
	boolean refreshing;

	/**
	 * 用于加载图片.
	 */
	ImageLoader imageLoader;

	/**
	 * 距离值格式化器.
	 */
	DecimalFormat distanceFormat = new DecimalFormat("#0.0");

	/**
	 * Hint message shown if there is no result.
	 */
	TextView noDataText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_list);

		// On a fresh start the intent must carry extras, since getExtras() is dereferenced
		// directly.
		if (savedInstanceState != null) {
			bcId = savedInstanceState.getString(KEY_BCID);
			bcName = savedInstanceState.getString(KEY_BCNAME);
		} else {
			bcId = this.getIntent().getExtras().getString(KEY_BCID);
			bcName = this.getIntent().getExtras().getString(KEY_BCNAME);
		}

		merchants = new ArrayList();
		merchantLoader = new BuserListService();

		// 获取屏幕尺寸
		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;

		int imgSize = 0;
		// The image size is half the longer screen side, e.g. 1280x720 gives 640; it is passed to
		// the ImageLoader constructor.
		if (height > width) {
			imgSize = height;
		} else {
			imgSize = width;
		}

		imgSize = imgSize / 2;

		// 加载图片缓存
		ImageCacheConfig cacheUtil = new ImageCacheConfig(this,
				"images");
		cacheUtil.setMemoryCachePercent(this, 0.1f);// 内存使用10%
		// 初始化图片加载工具
		imageLoader = new ImageLoader(this, imgSize);
		// The cache and the placeholder image are set before start() so the loader uses them from
		// its first request.
		imageLoader.setImageCache(cacheUtil);
		imageLoader.setLoadingImage(R.drawable.activity_default);
		imageLoader.start();

		listView = (PullToRefreshListView) findViewById(R.id.list_merchant);
		merchantAdapter = new MerchantListAdapter(this);
		listView.a(merchantAdapter);

		loadingLayout = (LinearLayout) findViewById(R.id.lay_loading);
		reloadLayout = (LinearLayout) findViewById(R.id.lay_reload);

		titleView = (TextView) this.findViewById(R.id.comm_txt_title);
		titleView.setText(bcName);

		noDataText = (TextView) this.findViewById(R.id.tv_tip_message_no_data);

		listView.a(new MerchantListRefreshListener(this));
		listView.a(new MerchantListItemClickListener(this));
		listView.a(new MerchantListScrollListener(this));
		reloadLayout.setOnClickListener(new MerchantListExpandListener(this));

		// Passing true with an empty merchants list makes the first load show the loading layout
		// instead of an empty list.
		this.loadMerchants(true);
	}

	void loadMerchants(boolean isCache) {
		// Only a cache-flagged call with no merchants yet swaps in the loading layout; otherwise
		// the list stays visible while the request runs.
		if (isCache) {
			if (merchants.isEmpty()) {
				loadingLayout.setVisibility(View.VISIBLE);
				reloadLayout.setVisibility(View.GONE);
				listView.setVisibility(View.INVISIBLE);
			}
		}

		// The request sends nextPage converted to text, e.g. 1 becomes "1"; pageIndex is set to 0
		// here, and resetPageIndex sets it to 1.
		pageIndex = 0;
		// Coordinates go out only when the local position is valid and the chosen city id equals
		// the local one; otherwise both are sent as empty strings. getChooseCityId() must not
		// return null, since equals is called on it.
		if (AppStatusPrefs.isLocalValid()
				&& AppStatusPrefs.getChooseCityId().equals(
						AppStatusPrefs.getLocalCityId())) {
			merchantLoader.getBusersList(
					new MerchantListLoadCallback(this, isCache), bcId,
					AppStatusPrefs.getChooseCityId(), nextPage + "",
					AppStatusPrefs.getLocalLat(), AppStatusPrefs.getLocalLon());
		} else {
			merchantLoader.getBusersList(
					new MerchantListLoadCallback(this, isCache), bcId,
					AppStatusPrefs.getChooseCityId(), nextPage + "", "", "");
		}
	}

	/**
	 * 重新加载商户列表.
	 */
	void reloadMerchants(boolean isCache) {
		// Simply runs loadMerchants with the same flag.
		loadMerchants(isCache);
	}

	/**
	 * 隐藏列表并显示无数据提示.
	 */
	void showNoData(String message) {
		// Hides the list and loading layout and shows the reload layout with the given message.
		listView.B();
		loadingLayout.setVisibility(View.GONE);
		reloadLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
		noDataText.setText(message);
	}

	void finishRefreshing() {
		refreshing = false;
	}

	void resetPageIndex() {
		pageIndex = 1;
	}

	/**
	 * 显示已加载的商户列表.
	 */
	void showMerchantList() {
		// The list is made visible before notifyDataSetChanged, so the adapter redraws it from the
		// current merchants contents.
		listView.setVisibility(View.VISIBLE);
		listView.B();
		loadingLayout.setVisibility(View.GONE);
		reloadLayout.setVisibility(View.GONE);
		merchantAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageLoader.close();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_BCID, bcId);
		outState.putString(KEY_BCNAME, bcName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Image work is paused and the loader flushed while the screen is in the background;
		// onResume unpauses it.
		imageLoader.setPauseWork(true);
		imageLoader.flush();
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageLoader.setPauseWork(false);
	}

}
