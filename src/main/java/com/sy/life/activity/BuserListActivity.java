/*
 * Shows a pull-to-refresh list of merchants with two drop-down filter panels, one for business
 * area and one for sort order. onCreate reads the ticket, title, access type and discount from the
 * saved state or the launching intent. It seeds the area and sort lists with default entries,
 * requests the chosen city's areas and loads the first page. The filter fragments report picks
 * back through the AreaPickListener methods, which reset the list and call loadPage again, and
 * reaching the end of the list while listState is 1 and canLoadMore is true loads the next page.
 * Only the "access_coupon" type fetches pages from BuserListService; any other type shows the
 * discount entity's own list without a request.
 */
package com.sy.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.api.BuserListService;
import com.sy.life.api.BuserSearchService;
import com.sy.life.entity.AreaEntity;
import com.sy.life.entity.BuserSimpleEntity;
import com.sy.life.entity.CategoryEntity;
import com.sy.life.entity.DiscountEntity;
import com.sy.life.entity.SecondTypeEntity;
import com.sy.life.entity.SortEntity;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class BuserListActivity extends BaseSensorFragmentActivity implements
		AbsListView.OnScrollListener, AreaPickListener {
	private BuserListService listLoader;
	/**
	 * ticketId, merchantName and accessType come from intent extras on a fresh start or from the
	 * bundle on rebuild, and onSaveInstanceState writes them back under the same keys.
	 */
	String ticketId;
	String merchantName;
	String accessType;
	/**
	 * areaList, subAreaList and sortList start with one default entry each in onCreate, and the
	 * filter fragments are fed from them.
	 */
	private ArrayList areaList;
	ArrayList subAreaList;
	private DiscountEntity discountEntity;

	private Button rightButton;
	private TextView titleView;
	private LinearLayout conditionLayout;

	PullToRefreshListView pullListView;
	BuserListAdapter adapter;
	/**
	 * In the non-coupon path loadPage replaces this with the discount entity's list.
	 */
	ArrayList<BuserSimpleEntity> dataList;
	/**
	 * Starts false; onScroll pages only while it is true, and showNoDataSelection clears it.
	 */
	boolean canLoadMore;
	private ArrayList sortList;
	private BuserSearchService areaLoader;

	FrameLayout sortSelectLayout;
	LinearLayout businessAreaLayout;
	LinearLayout areaLayout;
	LinearLayout sortLayout;
	Button businessNameButton;
	Button sortNameButton;

	/**
	 * Both start as the root "商圈" and "全部商圈" entries built in onCreate and are replaced by each
	 * pick in onAreaPicked.
	 */
	AreaEntity selectedArea = null;
	AreaEntity selectedSubArea = null;
	/**
	 * Filter fragments keyed by the container view id they were added to, so showFragment can show
	 * an existing one instead of adding a second.
	 */
	SparseArray fragmentCache = null;
	/**
	 * Value sent to the list service: 0 for the default order, 2 for star order, matching the ids
	 * of the two sort entries.
	 */
	int sortType = 0;
	/**
	 * One-based page number; onScroll increments it before each next-page request.
	 */
	int pageIndex = 1;
	String areaId = "";
	String cityId = "0";
	private int selectedSortIndex = 0;
	/**
	 * 0 while a coupon list request is running and 1 otherwise; onScroll only requests a page at
	 * 1, so one request runs at a time.
	 */
	int listState = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buserlist);

		// 堆栈实例重建前，恢复先前的状态(从后台恢复)
		if (savedInstanceState != null) {
			ticketId = savedInstanceState.getString("ticket_id");
			merchantName = savedInstanceState.getString("merchant_name");
			accessType = savedInstanceState.getString("access_type");
			discountEntity = (DiscountEntity) savedInstanceState
					.getSerializable("discount_entity");
		} else {
			ticketId = getIntent().getStringExtra("ticket_id");
			merchantName = getIntent().getStringExtra("merchant_name");
			accessType = getIntent().getStringExtra("access_type");
			discountEntity = (DiscountEntity) getIntent().getSerializableExtra(
					"discount_entity");
		}

		listLoader = new BuserListService();
		dataList = new ArrayList();

		areaLoader = new BuserSearchService();
		areaList = new ArrayList();
		subAreaList = new ArrayList();
		sortList = new ArrayList();

		titleView = (TextView) findViewById(R.id.comm_txt_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(merchantName);

		rightButton = (Button) findViewById(R.id.comm_btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.btn_map_bg);
		businessAreaLayout = (LinearLayout) findViewById(R.id.lay_select_business_area);
		areaLayout = (LinearLayout) findViewById(R.id.lay_select_area);
		sortLayout = (LinearLayout) findViewById(R.id.lay_sort_select);

		pullListView = (PullToRefreshListView) findViewById(R.id.list_buser);
		Context context = this.context;
		adapter = new BuserListAdapter(this);
		pullListView.r();
		pullListView.j().setAdapter(adapter);
		pullListView.a(this);

		sortSelectLayout = (FrameLayout) findViewById(R.id.sort_select);
		businessNameButton = (Button) findViewById(R.id.btn_business_name);
		sortNameButton = (Button) findViewById(R.id.btn_sort_name);

		conditionLayout = (LinearLayout) findViewById(R.id.lay_condition);
		// The condition bar with the area and sort buttons is shown only for coupon access, the
		// only type whose pages depend on area and sort.
		if (accessType.equals("access_coupon")) {
			conditionLayout.setVisibility(View.VISIBLE);
		} else {
			conditionLayout.setVisibility(View.GONE);
		}

		if (fragmentCache != null) {
			fragmentCache.clear();
		} else {
			fragmentCache = new SparseArray();
		}

		// The root area's id "1" becomes the key under which refreshBusinessArea maps subAreaList.
		AreaEntity rootArea = new AreaEntity();
		rootArea.setId("1");
		rootArea.setName("商圈");
		rootArea.setClick(true);
		areaList.add(rootArea);
		selectedArea = rootArea;

		// The sort entries sit at positions 0 and 1, the positions onTabSelected switches on.
		SortEntity rootSort = new SortEntity();
		rootSort.setId("0");
		rootSort.setName("默认排序");
		rootSort.setClick(true);
		sortList.add(rootSort);

		new SortEntity();
		SortEntity sort = new SortEntity();
		sort.setId("2");
		sort.setName("按星级排序");
		sortList.add(sort);

		AreaEntity subArea = new AreaEntity();
		subArea.setId("");
		subArea.setName("全部商圈");
		subArea.setClick(true);
		subAreaList.add(subArea);
		selectedSubArea = subArea;

		// The area request runs asynchronously and its result is handled by AreaListCallback with
		// the city id stored in AppStatusPrefs.
		areaLoader.getAreaByCity(new AreaListCallback(this),
				AppStatusPrefs.getChooseCityId());

		// Loads the first page with reset set, so the coupon path always asks for page 1.
		loadPage(pageIndex, true);

		// 加载排序的fragment
		showFragment(R.id.sort_select);
		// 加载商圈的fragment
		showFragment(R.id.business_area);
		// 数据初始化
		refreshBusinessArea();
		// Reads the cache only after showFragment has run, because the sort fragment is put into
		// the cache there; before that this would be null.
		SortFragment sortFragment = (SortFragment) fragmentCache
				.get(R.id.sort_select);
		if (sortFragment != null) {
			// 数据初始化
			sortFragment.setSortItems(sortList);
		}
		// 下拉刷新
		pullListView.a(new BuserListRefreshListener(this));
		// 底部加载
		pullListView.a(new BuserItemClickListener(this));
		businessNameButton.setOnClickListener(new FilterConfirmClickListener(
				this));
		sortNameButton.setOnClickListener(new SortToggleClickListener(this));
		businessAreaLayout.setOnClickListener(new FilterCloseClickListener(
				this));
		sortLayout.setOnClickListener(new FilterDismissClickListener(this));
		rightButton.setOnClickListener(new MapViewClickListener(this));

	}

	/**
	 * Stores under the same keys onCreate reads when the bundle is not null.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 从后台恢复时保存状态
		outState.putString("ticket_id", ticketId);
		outState.putString("merchant_name", merchantName);
		outState.putString("access_type", accessType);
		outState.putSerializable("discount_entity", discountEntity);
	}

	/**
	 * Restores the sort button background and hides the sort panel; showSortMenu sets the pressed
	 * background and shows it.
	 */
	final void hideSortMenu() {

		sortNameButton.setBackgroundResource(R.drawable.condition_title_has_line);
		sortLayout.setVisibility(View.GONE);
	}

	final void hideBusinessMenu() {
		businessNameButton.setBackgroundResource(R.drawable.condition_title_has_line);
		businessAreaLayout.setVisibility(View.GONE);
	}

	/**
	 * 展开商圈的面板
	 */
	void showBusinessMenu() {
		businessNameButton.setBackgroundResource(R.drawable.btn_unfold_pressed);
		// Slides the panel from 500 pixels above its place down into position over 300 ms while it
		// becomes visible.
		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -500.0F, 0.0F);
		animation.setDuration(300L);
		areaLayout.startAnimation(animation);
		businessAreaLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 展开排序的面板
	 */
	void showSortMenu() {
		sortNameButton.setBackgroundResource(R.drawable.btn_unfold_pressed);
		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -500.0F, 0.0F);
		animation.setDuration(300L);
		sortSelectLayout.startAnimation(animation);
		sortLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示筛选的面板
	 * 
	 * @param id
	 */
	private void showFragment(int id) {
		// The first call for an id creates the fragment, registers this activity as its listener
		// and adds it; later calls only show the cached one. executePendingTransactions runs the
		// transaction at once, before onCreate goes on to pass data to the fragments.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment fragment = (Fragment) fragmentCache.get(id);
		if (fragment == null) {
			if (id == R.id.business_area) {
				fragment = CategoryFragment.newInstance();
				// 设置监听者
				((CategoryFragment) fragment)
						.setListener((AreaPickListener) this);
			} else if (id == R.id.sort_select) {
				fragment = SortFragment.newInstance();
				// 设置监听者
				((SortFragment) fragment)
						.setOnSortChangeListener((AreaPickListener) this);
			}
			ft.add(id, fragment);
		} else {
			ft.show(fragment);
		}
		fragmentCache.put(id, fragment);
		ft.commit();
		getSupportFragmentManager().executePendingTransactions();
	}

	/**
	 * 取得商圈的数据
	 */
	final void refreshBusinessArea() {
		// Does nothing until the business-area fragment is cached. With only the seeded entries it
		// passes areaList and a map from "1" to the single "全部商圈" entry.
		CategoryFragment businessFragment = ((CategoryFragment) fragmentCache
				.get(R.id.business_area));
		if (businessFragment != null) {
			HashMap hashMap = new HashMap();
			hashMap.put(((AreaEntity) areaList.get(0)).getId(), subAreaList);
			businessFragment.setData(areaList, hashMap);
		}
	}

	/**
	 * 进行第二次检索，获得店铺的数据
	 * 
	 * @param area
	 * @param subArea
	 */
	@Override
	public final void onAreaPicked(AreaEntity area, AreaEntity subArea) {
		// When an area is given and the sub-area id equals the current areaId, the menu just
		// closes with no reload. A null area skips that check and reloads with the previous
		// areaId.
		hideBusinessMenu();
		if (area != null) {
			if (areaId.equals(subArea.getId())) {
				return;
			}
			areaId = subArea.getId();
			businessNameButton.setText(subArea.getName());
		}
		selectedArea = area;
		selectedSubArea = subArea;
		// 列表退回第一条
		pullListView.j().setSelectionAfterHeaderView();
		// 数据的初始化
		pullListView.r();
		// With reset set, the coupon path requests page 1 whatever pageIndex holds: after
		// scrolling to page 3 the request still asks for page 1, while the field stays 3 until
		// showBuserListPage sets it back.
		loadPage(pageIndex, true);
	}

	@Override
	public final void onCategoryPicked(CategoryEntity category,
			SecondTypeEntity subCategory) {
	}

	/**
	 * 排序方式的数值变化
	 */
	@Override
	public final void onTabSelected(int position) {
		// Picking the position already selected only closes the menu; position 1 selects sortType
		// 2 and any unknown position falls back to the default order.
		hideSortMenu();
		if (selectedSortIndex != position) {
			selectedSortIndex = position;
			switch (position) {
			case 0:
				sortType = 0;
				sortNameButton.setText("默认排序");
				break;
			case 1:
				sortType = 2;
				sortNameButton.setText("按星级排序");
				break;
			default:
				sortType = 0;
				sortNameButton.setText("默认排序");
				break;
			}
			// 列表退回第一条
			pullListView.j().setSelectionAfterHeaderView();
			// 数据的初始化
			pullListView.r();
			loadPage(pageIndex, true);
		}
	}

	/**
	 * The local pageIndex shadows the field, so a reset sends page 1 without changing the field.
	 */
	void loadPage(int page, boolean reset) {
		if (accessType.equals("access_coupon")) {
			// 如果为优惠券，列表退回第一条
			int pageIndex = page;
			if (reset) {
				pullListView.j().setSelectionAfterHeaderView();
				pageIndex = 1;
			}
			// 设定城市的数值
			cityId = AppStatusPrefs.getChooseCityId();
			// 加载的进行时不可进行翻页
			listState = 0;
			// BuserListCallback receives the reset flag with the result, and the service is given
			// it too.
			listLoader.getBuserListByCoupon(new BuserListCallback(this, reset),
					cityId, ticketId, areaId, sortType, pageIndex, reset);
		} else {
			// No request is made here, so listState goes straight back to 1 and the adapter is
			// told the data changed.
			dataList = discountEntity.getDataList();
			pullListView.B();
			pullListView.a(com.sy.life.widget.handmark.pulltorefresh.library.e.DISABLED);
			// 异步处理结束
			listState = 1;
			// 刷新列表数据
			adapter.notifyDataSetChanged();
		}
	}

	// A fresh first page starts the page count again.
	void showBuserListPage() {
		pageIndex = 1;
	}

	// Paging stops until a full page has arrived.
	void showNoDataSelection() {
		canLoadMore = false;
	}

	// The request is over, so scrolling may ask for the next page.
	void removeLoading() {
		listState = 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

	/**
	 * 当滚动时
	 * 
	 * @param view
	 *            ListView对象
	 * @param firstVisibleItem
	 *            第一个可见项目在整个项目中的索引号
	 * @param visibleItemCount
	 *            可见条目的数量
	 * @param totalItemCount
	 *            总条目数量
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires once the last visible row reaches the end of the list. For example, with the first
		// visible row at 10 and 8 rows visible, 10 + 8 >= 18 total rows triggers the load.
		// listState is then 0 until removeLoading, which stops repeated scroll events from sending
		// the same request again.
		if (canLoadMore == true
				&& (firstVisibleItem + visibleItemCount >= totalItemCount)
				&& listState == 1) {
			pullListView.A();
			pageIndex++;
			this.loadPage(pageIndex, false);
		}
	}

	/**
	 * Back closes an open panel first, the business panel before the sort panel, and consumes the
	 * key. With no panel open it finishes the activity and still passes the key to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (businessAreaLayout.getVisibility() == View.VISIBLE) {
				hideBusinessMenu();
				return true;
			} else if (sortLayout.getVisibility() == View.VISIBLE) {
				hideSortMenu();
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
