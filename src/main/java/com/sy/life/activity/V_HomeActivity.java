/*
 * Drives the home feed: a pull-to-refresh list that first loads top activities for the stored city
 * number and then, for logged-in users, appends pages of dynamic info fetched 15 at a time. Worker
 * threads post their results to the shared handler, which merges them into listBase, the one list
 * behind the adapter, and adds or removes footers. When no city number is known yet,
 * getTopActivity parks a DoDownLoad listener, and the city-lookup result (message 3) fires it once
 * the city is saved. The index field is the page counter: every full refresh resets it to 1, and
 * each idle scroll to the bottom increments it before fetching.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.sy.life.Thread.GetCityThread;
import com.sy.life.Thread.GetDynamicininfoThread;
import com.sy.life.Thread.GetTopActivityThread;
import com.sy.life.adapter.HomeListAdapter;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.entity.Activityinfo;
import com.sy.life.entity.Base_ActivityinfoAndDynamicininfo;
import com.sy.life.entity.City;
import com.sy.life.entity.Dynamicininfo;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.help.PullToRefreshListView;
import com.sy.life.manager.GetCityListManager;
import com.sy.life.manager.HomeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to scrolling to page in more data, and to the list's finish-loading callback to
 * re-enable the refresh button.
 */
public class V_HomeActivity extends BaseLocateActivity implements
		AbsListView.OnScrollListener, PullToRefreshListView.OnFinishLoadingListener {
	private HomeListAdapter adapter;
	private PullToRefreshListView weiboListView;
	private ImageView ivRefresh;
	LinearLayout llLoginHint;
	AlertDialog ad;
	DownLoadListener dlistener;
	private View moreView;
	GetCityListManager getCityListManager;
	public SharedPreferences sp_location;
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数
	/**
	 * Paging gate: true allows the next page fetch. It is cleared when a fetch starts and set true
	 * again only when a page comes back with more than 14 items.
	 */
	boolean loadingState = true;

	LinearLayout linearLayoutLoading;

	/**
	 * Cleared on each top-activity result, filled with top activities first, then extended with
	 * each dynamic page.
	 */
	List<Base_ActivityinfoAndDynamicininfo> listBase = new ArrayList<Base_ActivityinfoAndDynamicininfo>();
	private List<Activityinfo> listActivity = new ArrayList<Activityinfo>();
	private List<Dynamicininfo> listDynamicinifo = new ArrayList<Dynamicininfo>();
	private LinearLayout linearMoreLoding;
	private City city = new City();
	HomeManager homeManager = new HomeManager();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.main);
		super.onCreate(savedInstanceState);
		getCityListManager = new GetCityListManager(this);

		// Created once and reused by handler case 1 for the "city not served" prompt.
		ad = new AlertDialog.Builder(V_HomeActivity.this).create();
		checkDistance();
		initViews();
		if (isFirstTimeNFC()) {
			showNFCDialog();
		}
		// Returning users start loading at once. On first open nothing loads until the user pulls,
		// which marks the app as opened and swaps in a false-flag adapter.
		if (!isFirstTimeOpen()) {
			weiboListView.refreshing();
			getTopActivity();
		}

		if (Helper.canCheckVersion(this)) {
			getVersionInfo();
		}
	}

	private void showNFCDialog() {
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("模拟YUE卡:")
				.setMessage("您的手机可模拟成YUE卡,是否立即激活该功能?")
				.setPositiveButton("确认激活",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								setDoHasNFC();
								Global.xieyityyp = "nfc";
								intent.setClass(V_HomeActivity.this,
										V_XieyiActivity.class);
								startActivity(intent);
							}
						})
				.setNegativeButton("再等等",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								setDoHasNFC();
							}
						}).create().show();
	}

	/**
	 * 初始化View视图
	 */
	private void initViews() {
		// Inflated once. Handler case 1 adds it as a footer only for logged-out users, and onClick
		// matches it by reference to open login.
		llLoginHint = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.loginhint, null);
		llLoginHint.setOnClickListener(this);
		moreView = LayoutInflater.from(this).inflate(R.layout.loading, null);
		weiboListView = (PullToRefreshListView) findViewById(R.id.lv_weibos);
		weiboListView.setDivider(getResources().getDrawable(R.drawable.line));
		weiboListView.setCacheColorHint(0);
		weiboListView.setOnScrollListener(this);
		weiboListView
				.setonRefreshListener(new PullToRefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						MobclickAgent.onEvent(V_HomeActivity.this, "Event_3_6");
						if (isFirstTimeOpen()) {
							setDoHasOpened();
							adapter = new HomeListAdapter(V_HomeActivity.this,
									listBase, false);
							weiboListView.setAdapter(adapter);
						}
						// A pull always restarts paging from page 1.
						index = 1;
						getTopActivity();

					}
				});

		if (isFirstTimeOpen()) {
			adapter = new HomeListAdapter(V_HomeActivity.this, listBase, true);
		} else {
			adapter = new HomeListAdapter(V_HomeActivity.this, listBase, false);
		}
		weiboListView.setAdapter(adapter);
		weiboListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						try {
							MobclickAgent.onEvent(V_HomeActivity.this,
									"Event_3_1");
							intent = new Intent(V_HomeActivity.this,
									V_HomeDetail_Info.class);
							// List positions are offset by one from listBase, so position 3 maps
							// to listBase.get(2). Position 0 gives index -1 and a footer gives an
							// index past the end; the resulting exception is caught and the click
							// is ignored.
							b.putSerializable("ZW", listBase.get(arg2 - 1));
							intent.putExtras(b);
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
		ivRefresh = (ImageView) findViewById(R.id.ivrefrese);
		ivRefresh.setOnClickListener(this);
		weiboListView.setOnFinishLoadingListener(this);
	}

	/**
	 * 判断用户是否设置过可查询的距离
	 */
	private void checkDistance() {
		// Seeds a default query distance of 2000 only when none is stored, so a value the user
		// already chose is kept.
		if (Helper.getFromSP(this, "distance_info", "num") == null) {
			Helper.saveToSP(this, "distance_info", "num",
					String.valueOf(2000));
		}
	}

	private void getTopActivity() {
		if (getCityNum() != null) {
			String url = homeManager.getGetTopActivityURL("SHIYING",
					Helper.getFromSP(this, "cityinfo", "citynum"));
			new GetTopActivityThread(handler, url).start();
		} else {
			// No request is sent now. Handler case 3 calls download() after saving the city and
			// then nulls the listener, so the deferred load runs once.
			dlistener = new DoDownLoad();
		}
	}

	@Override
	protected void onResume() {
		VELOApplication.biaoshi = 1;
		imageViewShouYe.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.shouye_1));
		super.onResume();
		// Logged-in users never keep the login-hint footer.
		if (isLogin()) {
			checkOnlyStatusInHome();
			weiboListView.removeFooterView(llLoginHint);
		}
		System.out.println("onResume---------->");
		System.out.println("--->"+Global.hasChooseCity);
		// When the flag is set, refreshHome reloads the feed for the newly chosen city.
		if (Global.hasChooseCity) {
			refreshHome();
		}
	}

	/**
	 * 选择城市后刷新主页
	 */
	private void refreshHome() {
		// The flag is cleared first, so later resumes do not reload again.
		Global.hasChooseCity=false;
		index = 1;
		listBase.clear();
		adapter.notifyDataSetChanged();
		if (!isFirstTimeOpen()) {
			weiboListView.refreshing();
			getTopActivity();
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		/**
		 * scrollState滑动状态 这里有三个状态只需要判断猜到停止状态即可
		 */
		if (isLogin()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& loadingState) {
			// The gate closes before the request so repeated idle events at the bottom cannot
			// start overlapping fetches. Example: after a full page of 15, reaching the bottom
			// moves index from 1 to 2 and requests page 2.
			loadingState = false;
			index++;
			getDynamicininfo();
			Toast.makeText(V_HomeActivity.this, "载入后15条数据...", Toast.LENGTH_LONG)
					.show();
			MobclickAgent.onEvent(V_HomeActivity.this, "Event_3_7");
		}
	}

	int index = 1;

	/**
	 * 取得动态信息
	 */
	private void getDynamicininfo() {
		String cid = Helper.getFromSP(this, "userinfo", "cid");
		String city = Helper.getFromSP(this, "cityinfo", "citynum");
		// The page size "15" matches the handler's more-than-14 test for a full page.
		String url = homeManager.getGetBCDynamic(cid, index, "15", city);
		new GetDynamicininfoThread(handler, url).start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if(this.llLoginHint==v){
				intent.setClass(V_HomeActivity.this, V_LoginActivity.class);
				intent.putExtras(b);
				startActivity(intent);
		}
		switch (v.getId()) {
		case R.id.ivrefrese:
			MobclickAgent.onEvent(V_HomeActivity.this, "Event_3_4");
			index = 1;
			weiboListView.setSelection(0);
			weiboListView.refreshing();
			getTopActivity();
			// Stays disabled until finishLoading re-enables it, so a second tap cannot start
			// another refresh while one is running.
			ivRefresh.setClickable(false);
			break;
		}
	}

	@Override
	public void finishLoading() {
		ivRefresh.setClickable(true);
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
			// Top-activity result. The list is cleared first so a refresh replaces rather than
			// appends. A code of "2" means the city is not served: the user is sent to the city
			// chooser and no data is added.
			case 1:
				listBase.clear();
				adapter.notifyDataSetChanged();
				if (bundle.getString("code") != null
						&& bundle.getString("code").equals("2")) {
					weiboListView.onRefreshComplete();
					ad.setTitle("操作提示");
					ad.setMessage("您当前所在的城市尚未开通悦城服务！");
					ad.setButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							intent.setClass(V_HomeActivity.this,
									ChooseCittyActivity.class);
							startActivity(intent);
						}

					});
					ad.show();
					break;
				}
				// The thread exposes its result through a static getter rather than the message
				// bundle.
				listActivity = GetTopActivityThread.getListActivity_info();
				if (listActivity != null && listActivity.size() > 0) {
					for (int i = 0; i < listActivity.size(); i++) {
						listBase.add(listActivity.get(i));
					}
				}
				// Logged-in users chain straight into the first dynamic page, so the refresh
				// spinner stays until case 2 completes it.
				if (isLogin()) {
					adapter.notifyDataSetChanged();
					getDynamicininfo();
				} else {
					weiboListView.onRefreshComplete();
					weiboListView.scrollTo(0, 0);
					// Removing before adding keeps exactly one login-hint footer after repeated
					// refreshes. moreView is dropped because guests do not page.
					weiboListView.removeFooterView(llLoginHint);
					weiboListView.removeFooterView(moreView);
					weiboListView.addFooterView(llLoginHint);
					adapter.notifyDataSetChanged();
				}
				break;
			case 2:
				weiboListView.onRefreshComplete();
				listDynamicinifo = GetDynamicininfoThread.getlistDynamicininfo();
				if (listDynamicinifo != null && listDynamicinifo.size() > 0) {
					for (int i = 0; i < listDynamicinifo.size(); i++) {
						listBase.add(listDynamicinifo.get(i));
					}
					// A page of 15 may not be the last one, so paging stays open and the loading
					// footer is shown. A page of, say, 9 ends paging and removes the footer.
					if (listDynamicinifo.size() > 14) {
						loadingState = true;
						// The count check stops moreView from being added twice across pages.
						if (weiboListView.getFooterViewsCount() == 0) {
							weiboListView.addFooterView(moreView);
						}
					} else {
						weiboListView.removeFooterView(moreView);
						loadingState = false;
					}
					// Selects the first item of the latest page of 15. For example, 10 activities
					// plus 30 dynamic items gives size 40, and position 25 is the start of page
					// two.
					weiboListView.setSelection(listBase.size() - 14 - 1);
				} else {
					weiboListView.onRefreshComplete();
					weiboListView.removeFooterView(moreView);
					loadingState = false;
				}
				weiboListView.scrollTo(0, 0);
				adapter.notifyDataSetChanged();
				dismissPd();
				break;
			// Timeout: only the refresh spinner is stopped, and the list keeps whatever it already
			// holds.
			case 100:
				showToast("网络连接超时,请返回或重新刷新");
				weiboListView.onRefreshComplete();
				break;
			// City-lookup result from gotoGetCityThread. The name and number saved under
			// "cityinfo" are what getTopActivity and getDynamicininfo read afterwards.
			case 3:
				Bundle bundle2 = msg.getData();
				city = (City) bundle2.getSerializable("city");
				System.out.println("city-->" + city);
				if (city != null) {
					showToast("您所在的城市:" + city.getName());
					Helper.saveToSP(V_HomeActivity.this, "cityinfo", "cityname", city.getName());
					Helper.saveToSP(V_HomeActivity.this, "cityinfo", "citynum",city.getNumber());
					if (dlistener != null) {
						dlistener.download();
						dlistener = null;
					}
				} else {
					showToast("您所在的位置尚未提供悦城服务,请选择城市");
					wwwww = false;
					intent.setClass(V_HomeActivity.this, ChooseCittyActivity.class);
					startActivity(intent);
				}
				dismissPd();
				break;
			case 10:
				showToast("未获取到城市,原因:网络连接超时");
				break;
			case 11:
				showToast("未获取到城市,原因:未获取到请求的网页");
				break;
			}

			super.handleMessage(msg);
		}

	};

	/**
	 * Replays getTopActivity once a city number exists.
	 */
	class DoDownLoad implements DownLoadListener {
		@Override
		public void download() {
			getTopActivity();
		}
	}

	interface DownLoadListener {
		void download();
	}

	@Override
	protected void gotoGetCityThread(String lat, String lon) {
		String url = getCityListManager.GetCityByURL("SHIYING", lat, lon);
		new GetCityThread(handler, url).start();
	}

	private class GetDataTask extends
			AsyncTask<Void, Void, List<Base_ActivityinfoAndDynamicininfo>> {

		@Override
		protected List<Base_ActivityinfoAndDynamicininfo> doInBackground(
				Void... params) {
			getTopActivity();
			return listBase;
		}

		@Override
		protected void onPostExecute(
				List<Base_ActivityinfoAndDynamicininfo> result) {
			super.onPostExecute(result);
		}
	}
}
