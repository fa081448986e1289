/*
 * Lists other stores in one business circle, with a pull-to-refresh list, a business-area filter
 * panel and a sort panel. onCreate reads bcid, bcname, buser_id and cityid from the intent or
 * saved state. It then seeds the area and sort lists, attaches a CategoryFragment and a
 * SortFragment through showFragment, requests the city's areas and loads page one. Picking another
 * area (onAreaPicked) or sort (onTabSelected) resets paging to page 1 and reloads. onScroll asks
 * for the next page when hasMore is set and loadState is 1; loadData sets loadState to 0 when it
 * sends a request.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.life.api.BuserListService;
import com.sy.life.api.BuserSearchService;
import com.sy.life.entity.AreaEntity;
import com.sy.life.entity.CategoryEntity;
import com.sy.life.entity.SecondTypeEntity;
import com.sy.life.entity.SortEntity;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.VeloApplication;
import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshListView;
import net.pridera.framework.util.Logger;
import net.pridera.framework.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OtherBusersActivity extends BaseSensorFragmentActivity implements AreaPickListener, AbsListView.OnScrollListener {

	private TextView titleText = null;
	private Button rightButton = null;
	
	Button businessAreaButton = null;
	Button sortButton = null;

	PullToRefreshListView listView = null;
	LinearLayout errorLayout = null;
	private TextView errorText = null;
	
	LinearLayout areaSelectLayout = null;
	LinearLayout areaListLayout = null;
	LinearLayout sortSelectLayout = null;
	LinearLayout sortListLayout = null;
	
	/**
	 * These four values come from intent extras or saved state and are written back in
	 * onSaveInstanceState under the same keys.
	 */
	String businessCircleId = "";
	String businessCircleName = "";
	String busUserId = "";
	String cityId = "";
	
	/**
	 * Empty means no sub-area filter; onAreaPicked maps the "0" sub-area to "".
	 */
	String subAreaId = "";
	/**
	 * "0" matches the id of the default sort entry built in onCreate.
	 */
	String sortId = "0";
	String keyword = "";
	/**
	 * Page sent with each request; starts at 1 and is reset to 1 by resetList.
	 */
	int pageNumber = 1;
	
	String latitude = "";
	String longitude = "";
	
	private ArrayList areaList = null;
	ArrayList subAreaList = null;
	private ArrayList sortList = null;
	
	/**
	 * Fragments keyed by their container view id, filled by showFragment.
	 */
	SparseArray fragmentCache = null;

	AreaEntity selectedArea = null;
	AreaEntity selectedSubArea = null;
	
	ArrayList cachedList = null;
	OtherBusersAdapter adapter = null;
	
	private BuserSearchService dataLoader = null;
	private BuserListService apiClient = null;
	
	/**
	 * loadData sets this to 0 when a request is sent; onScroll only pages while it is 1.
	 */
	int loadState = 1;
	boolean hasMore = false;
	int bgGrayColor = 0;
	int transparentColor = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_buser_list);
		
		// A fresh start reads the intent; a re-created activity reads the keys saved in
		// onSaveInstanceState.
		if (savedInstanceState == null) {
			businessCircleId = getIntent().getStringExtra("bcid");
			businessCircleName = getIntent().getStringExtra("bcname");
			busUserId = getIntent().getStringExtra("buser_id");
			cityId = getIntent().getStringExtra("cityid");
		} else {
			businessCircleId = savedInstanceState.getString("bcid");
			businessCircleName = savedInstanceState.getString("bcname");
			busUserId = savedInstanceState.getString("buser_id");
			cityId = savedInstanceState.getString("cityid");
		}
		
		titleText = (TextView)findViewById(R.id.comm_txt_title);
		rightButton = (Button)findViewById(R.id.comm_btn_right);
		businessAreaButton = (Button)findViewById(R.id.btnBusinessArea);
		sortButton = (Button)findViewById(R.id.btnSort);
		listView = (PullToRefreshListView)findViewById(R.id.listOtherBuser);
		errorLayout = (LinearLayout)findViewById(R.id.layoutError);
		errorText = (TextView)findViewById(R.id.txtErrorInfo);
		areaSelectLayout = (LinearLayout)findViewById(R.id.layoutSelectBusinessArea);
		areaListLayout = (LinearLayout)findViewById(R.id.layooutSelectArea);
		sortSelectLayout = (LinearLayout)findViewById(R.id.layoutSort);
		sortListLayout = (LinearLayout)findViewById(R.id.sort_select);

		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.btn_title_map_bg);
		
		rightButton.setOnClickListener(new OtherBusersMapClickListener(OtherBusersActivity.this));
		areaSelectLayout.setOnClickListener(new CloseSelectorsClickListener(OtherBusersActivity.this));
		businessAreaButton.setOnClickListener(new OtherBusersAreaToggleListener(this));
		sortSelectLayout.setOnClickListener(new OtherBusersReloadListener(this));
		sortButton.setOnClickListener(new OtherBusersToggleListener(this));
		listView.a(new OtherBusersRefreshListener(this));
		listView.a(new OtherBusersItemClickListener(this));
		listView.a(new OtherBusersPullStateListener(this));
		listView.a((AbsListView.OnScrollListener) this);

		Logger.debug("bcid:" + businessCircleId);
		Logger.debug("bcname:" + businessCircleName);
		Logger.debug("buser_id:" + busUserId);
		Logger.debug("cityid:" + cityId);
		
		titleText.setText(businessCircleName);
		
		//初始化
		areaList = new ArrayList();
		subAreaList = new ArrayList();
		sortList = new ArrayList();
		
		fragmentCache = new SparseArray();

		cachedList = new ArrayList();
		adapter = new OtherBusersAdapter(this);

		dataLoader = new BuserSearchService();
		apiClient = new BuserListService();
		
		bgGrayColor = getResources().getColor(R.color.common_bg_gray);
		transparentColor = getResources().getColor(R.color.transparent);

		//使用缓存中的经纬度
		if (AppStatusPrefs.isLocalValid()) {
			latitude = AppStatusPrefs.getLocalLat();
			longitude = AppStatusPrefs.getLocalLon();
		} else {
			latitude = "";
			longitude = "";
		}

		// Placeholder area with id "0". It starts as selectedArea, so onAreaPicked compares
		// against id "0" until the user picks an area.
		AreaEntity zeroAreaEntity = new AreaEntity();
		zeroAreaEntity.setId("0");
		zeroAreaEntity.setName("商圈");
		areaList.add(zeroAreaEntity);

		selectedArea = (AreaEntity)areaList.get(0);
	
		
		// Sort ids are "0", "1" and "2", but "1" is added only when the chosen city equals the
		// located city. Without it, position 1 holds id "2", so onTabSelected reads ids by
		// position rather than assuming them.
		SortEntity sortEntitya = new SortEntity();
		sortEntitya.setId("0");
		sortEntitya.setName("默认排序");
		sortEntitya.setClick(true);
		sortList.add(sortEntitya);
		
		// 如果是同一个城市显示按距离排序
		String chooseCityId = AppStatusPrefs.getChooseCityId();
		String locCityId = AppStatusPrefs.getLocalCityId();
		if (chooseCityId.equals(locCityId)) {
			SortEntity sortEntityb = new SortEntity();
			sortEntityb.setId("1");
			sortEntityb.setName("按距离排序");
			sortList.add(sortEntityb);
		}
		
		SortEntity sortEntityc = new SortEntity();
		sortEntityc.setId("2");
		sortEntityc.setName("按星级排序");
		sortList.add(sortEntityc);


		// Both fragments must be in fragmentCache before refreshAreaFragment and setSortItems
		// below, which look them up there.
		showFragment(R.id.business_area);
		showFragment(R.id.sort_select);

		// The "all areas" entry, id "0", is the initial selectedSubArea and is turned into an
		// empty subAreaId when picked.
		AreaEntity allAreaEntity = new AreaEntity();
		allAreaEntity.setId("0");
		allAreaEntity.setName("全部商圈");
		subAreaList.add(allAreaEntity);
		
		selectedSubArea = allAreaEntity;
		
		// Area loading runs through OtherBusersDataCallback; refreshAreaFragment fills the
		// fragment now with the placeholder lists.
		dataLoader.getAreaByCity(new OtherBusersDataCallback(this, (byte) 0), cityId);
		refreshAreaFragment();

		SortFragment sortFragment = (SortFragment)fragmentCache.get(R.id.sort_select);
		if(sortFragment!=null){
			sortFragment.setSortItems(sortList);
		}

		ListView listView2 = listView.j();
		listView2.setAdapter(adapter);
		listView.r();
		// The first load passes true, as area and sort changes do; only onScroll paging passes
		// false.
		loadData(true);
	}
	
	/**
	 * Reuses a fragment from fragmentCache, then one the fragment manager already holds in the
	 * container, and only then creates one. Reused fragments are shown and get the listener again;
	 * new ones are added to the container.
	 */
	private void showFragment(int containerId) {
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		Fragment f1 = (Fragment)fragmentCache.get(containerId);
		if (f1 == null) {
			// A fragment restored by the framework after re-creation is reused instead of adding another.
			f1 = getSupportFragmentManager().findFragmentById(containerId);
			if (f1 instanceof CategoryFragment) {
				((CategoryFragment)f1).setListener(this);
			} else if (f1 instanceof SortFragment) {
				((SortFragment)f1).setOnSortChangeListener(this);
			}
		}
		if (f1 == null) {
			if (containerId == R.id.business_area) {
				f1 = CategoryFragment.newInstance();

				((CategoryFragment)f1).setListener(this);
			} else if (containerId == R.id.sort_select) {
				f1 = SortFragment.newInstance();

				((SortFragment)f1).setOnSortChangeListener(this);
			} 
			
			trans.add(containerId, f1);
		} else {
			trans.show(f1);
		}
		
		fragmentCache.put(containerId, f1);
		// Running pending transactions right away attaches the fragment before the caller goes on
		// to use it.
		trans.commit();
		getSupportFragmentManager().executePendingTransactions();
	}

	void loadData(boolean isArea) {
		com.a.a.a.a(OtherBusersActivity.this, "Event_5_4_3");//其他门店
		apiClient.cancel(1);

		// Offline, no request is sent and loadState keeps its value, which onScroll uses to undo
		// its page increment.
		if (NetworkUtils.isNetworkAvailable(this)) {
			loadState = 0;
			apiClient.getOtherBusers(
					new OtherBusersLoadCallback(OtherBusersActivity.this,isArea), 
					businessCircleId, 
					cityId,
					subAreaId, 
					sortId,
					keyword, 
					busUserId,
					String.valueOf(pageNumber),
					latitude, 
					longitude);
		} else {
			showError(getString(R.string.comm_no_internet));
		}
	}

	final void showError(String errorMessage) {
		errorLayout.setVisibility(View.VISIBLE);
		errorText.setText(errorMessage);
		listView.B();
	}
	

	/**
	 * The fragment gets areaList plus a map from the id of areaList's first entry to subAreaList,
	 * so the sub-areas hang under that first entry.
	 */
	final void refreshAreaFragment() {
		//刷新
		CategoryFragment categoryFragment = (CategoryFragment)fragmentCache.get(R.id.business_area);
		if (categoryFragment != null) {
			HashMap categoryWhole = new HashMap();
			categoryWhole.put(((AreaEntity)areaList.get(0)).getId(), subAreaList);
			categoryFragment.setData(areaList, categoryWhole);
		}
	}

	final void hideAreaSelect() {
		businessAreaButton.setBackgroundResource(R.drawable.condition_title_has_line);
		areaSelectLayout.setVisibility(View.GONE);
	}
	
	final void hideSortSelect() {
		sortButton.setBackgroundResource(R.drawable.condition_title_has_line);
		sortSelectLayout.setVisibility(View.GONE);
	}

	// Slides the business area panel in from the top
	final void showAreaSelect() {
		businessAreaButton.setBackgroundResource(R.drawable.btn_unfold_pressed);
		TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -500.0f, 0.0f);
		animation.setDuration(300L);
		areaListLayout.startAnimation(animation);
		areaSelectLayout.setVisibility(View.VISIBLE);
		// The error area is tinted gray while a panel is open; the hide methods do not change this
		// color.
		errorLayout.setBackgroundColor(bgGrayColor);
	}

	// Slides the sort panel in from the top
	final void showSortSelect() {
		sortButton.setBackgroundResource(R.drawable.btn_unfold_pressed);
		TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -500.0f, 0.0f);
		animation.setDuration(300L);
		sortListLayout.startAnimation(animation);
		sortSelectLayout.setVisibility(View.VISIBLE);
		errorLayout.setBackgroundColor(bgGrayColor);
	}
	
	/**
	 * Hides the error view and goes back to page 1 before a new first-page load.
	 */
	private void resetList() {
		errorLayout.setVisibility(View.GONE);
		listView.r();
		pageNumber = 1;
	}

	@Override
	public final void onAreaPicked(AreaEntity obj, AreaEntity area) {
		hideAreaSelect();
		
		// Nothing reloads unless the area or sub-area id differs from the current pair; picking
		// the same pair only closes the panel.
		if (!selectedArea.getId().equals(obj.getId())
				|| !selectedSubArea.getId().equals(area.getId())) {
			com.a.a.a.a(VeloApplication.getContext(), "Event_5_4_4");//其他门店

			selectedArea = obj;
			selectedSubArea = area;
			
			if(!area.getId().equals("0")){
				subAreaId = area.getId();
			}else{
				subAreaId = "";
			}
			
			businessAreaButton.setText(area.getName());
			resetList();
			loadData(true);
		}
	}
	
	@Override
	public final void onCategoryPicked(CategoryEntity categoryEntity, SecondTypeEntity mobileLocationEntity) {
		
	}

	@Override
	public final void onTabSelected(int position) {
		hideSortSelect();
		
		// position indexes sortList; nothing reloads when the picked entry's id equals the current
		// sortId.
		if (!sortId.equals(((SortEntity)sortList.get(position)).getId())) {
			
			if(((SortEntity)sortList.get(position)).getId().equals("0")){
				com.a.a.a.a(VeloApplication.getContext(), "Event_5_4_5");//其他门店 全部值
			}else if(((SortEntity)sortList.get(position)).getId().equals("1")){
				com.a.a.a.a(VeloApplication.getContext(), "Event_5_4_6");//其他门店 距离值
			}else{
				com.a.a.a.a(VeloApplication.getContext(), "Event_5_4_7");//其他门店 星级值
			}
			
			sortButton.setText(((SortEntity)sortList.get(position)).getName());

			sortId = ((SortEntity)sortList.get(position)).getId();
			resetList();
			loadData(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancels both services' requests so their callbacks do not reach a destroyed activity.
		dataLoader.cancel();
		apiClient.cancel();
		fragmentCache.clear();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back first closes an open panel, area before sort; only with both closed does it go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (areaSelectLayout.getVisibility() == View.VISIBLE) {
				hideAreaSelect();
				return true;
			} else if (sortSelectLayout.getVisibility() == View.VISIBLE) {
				hideSortSelect();
				return true;
			} 
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("bcid", businessCircleId);
		outState.putString("bcname", businessCircleName);
		outState.putString("buser_id", busUserId);
		outState.putString("cityid", cityId);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires when the last visible row reaches the end of the list, more pages exist and no
		// request is marked in progress.
		if (hasMore && (firstVisibleItem + visibleItemCount) >= totalItemCount
				&& loadState == 1) {
			listView.A();
			// If loadData sent the request, loadState is now 0 and the new page stays. Offline,
			// loadState is still 1, so page 3 drops back to 2 and the same page is asked for next
			// time.
			pageNumber++;
			loadData(false);
			if (loadState == 1) {
				pageNumber--;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
