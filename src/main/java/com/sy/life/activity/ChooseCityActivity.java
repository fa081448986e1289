/*
 * Lets the user pick a city from a full list, a hot-city list, the located current city or a
 * keyword search, then stores the choice in AppStatusPrefs. Each resume starts location again and
 * reloads the city lists. A search opens ChooseCitySearchResultActivity for a result, and its
 * RESULT_OK data goes through saveCityAndNavigate like a direct pick. After saving, two intent
 * flags kept across rebuilds decide where the screen goes: the attention brand list, the main
 * frame when reached from login, or else RESULT_OK back to the caller.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.life.api.CityService;
import com.sy.life.entity.CityList;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.VeloApplication;
import net.pridera.framework.util.Logger;

/**
 * 城市选择的画面
 */
public class ChooseCityActivity extends BaseFragmentActivity implements
		KeywordSelectListener {
	TextView localCityView;
	CityService cityRepository;
	EditText searchInput;
	CityList cityList;
	ListView cityListView;
	ListView hotCityListView;
	CityListAdapter cityAdapter;
	HotCityListAdapter hotCityAdapter;
	TextView cityWordView;
	TextView touchWordView;
	View scrollView;
	View scrollAreaLayout;
	LayoutInflater inflater;

	private View searchButton;
	private boolean gotoAttentionList;
	private boolean fromLogin;

	int selectedPosition = 0;

	/**
	 * The adapters are made here, before onCreate, with this activity as their owner, so onCreate
	 * can attach them to the list views.
	 */
	public ChooseCityActivity() {
		cityList = new CityList();
		cityAdapter = new CityListAdapter(this);
		hotCityAdapter = new HotCityListAdapter(this);
		gotoAttentionList = false;
		fromLogin = false;
	}

	/**
	 * 根据子项的高度设定列表的高度
	 * 
	 * @param listView
	 */
	static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		int count = listAdapter.getCount();
		int totalHeight = 0;
		for (int i = 0; i < count; i++) {
			View item = listAdapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = listView.getDividerHeight() * (listView.getCount() - 1)
				+ totalHeight;
		listView.setLayoutParams(params);
	}

	/**
	 * 
	 * 
	 * @param cityId
	 * @param cityName
	 * @param cityShow
	 */
	final void saveCityAndNavigate(String cityId, String cityName,
			int cityShow) {
		// 保存选择的城市的信息
		AppStatusPrefs.putString2("choose_city_id", cityId);
		AppStatusPrefs.putString2("choose_city_name", cityName);
		AppStatusPrefs.putInt2("choose_city_show", cityShow);
		Logger.debug(AppStatusPrefs.getChooseCityId() + "-"
				+ AppStatusPrefs.getChooseCityName());
		if (gotoAttentionList) {
			Intent intent = new Intent(this, AttentionBrandListActivity.class);
			intent.putExtra("cityId", AppStatusPrefs.getChooseCityId());
			startActivity(intent);
		} else {
			if (!fromLogin) {
				setResult(Activity.RESULT_OK);
			} else {
				startActivity(new Intent(this, MainFrameActivity.class));
			}

		}
		finish();
	}

	/**
	 * 定位当前的城市
	 */
	final void locateCity() {
		// The current-city view stays unclickable while location runs, and LocationCallback
		// receives the result.
		localCityView.setClickable(false);
		localCityView.setText("正在定位中...");
		((VeloApplication) getApplication())
				.locateCity(new LocationCallback(this));
	}

	/**
	 * 显示搜索历史的fragment
	 */
	void showHistoryFragment() {
		// Adds a new history fragment each call, telling it through the "SP_key" argument which
		// preference key holds the city search history.
		touchWordView.setVisibility(View.GONE);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		SearchHistoryFragment historyFragment = new SearchHistoryFragment();
		Bundle args = new Bundle();
		args.putString("SP_key", "search_history_city");
		historyFragment.setArguments(args);
		ft.add(R.id.layout_history_list, historyFragment);
		ft.commitAllowingStateLoss();
	}

	/**
	 * 进行城市的搜寻的处理
	 * 
	 * @param keyword
	 */
	final void openSearchResult(String keyword) {
		Intent intent = new Intent(this, ChooseCitySearchResultActivity.class);
		intent.putExtra("keyword", keyword);
		startActivityForResult(intent, 0);
	}

	/**
	 * 隐藏历史的fragment的数据内容
	 */
	final void hideHistoryFragment() {
		// Does nothing when no history fragment is attached.
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.layout_history_list);
		if (fragment != null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.remove(fragment);
			ft.commitAllowingStateLoss();
		}

	}

	void syncCities() {
		cityRepository.refreshCities(new CityListLoadCallback(this));
	}

	@Override
	public final void onKeywordSelected(String keyword) {
		// Fills the search box, moves the cursor to the length of the trimmed text and runs the
		// search.
		searchInput.setText(keyword);
		searchInput.setSelection(searchInput.getText().toString().trim()
				.length());
		openSearchResult(keyword);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the one openSearchResult uses. A missing "cityShow" extra defaults to
		// 1.
		if (resultCode == Activity.RESULT_OK)
			switch (requestCode) {
			case 0:
				String cityId = data.getStringExtra("cityId");
				String cityName = data.getStringExtra("cityName");
				int cityShow = data.getIntExtra("cityShow", 1);
				saveCityAndNavigate(cityId, cityName, cityShow);
				break;

			default:
				break;
			}
	}

	/**
	 * 初始化的处理
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_city);

		// 堆栈实例重建前，恢复先前的状态(从后台恢复)
		if (savedInstanceState == null) {
			gotoAttentionList = getIntent().getBooleanExtra(
					"goto_attention_list", false);
			fromLogin = getIntent().getBooleanExtra("is_from_login", false);
		} else {
			gotoAttentionList = savedInstanceState.getBoolean(
					"goto_attention_list", false);
			fromLogin = savedInstanceState.getBoolean("is_from_login", false);
		}
		// context is the base activity's field; the inflater made from it is kept for the
		// adapters.
		inflater = LayoutInflater.from(context);
		cityRepository = new CityService();
		cityListView = (ListView) findViewById(R.id.lv_city);
		hotCityListView = (ListView) findViewById(R.id.lv_hotCity);
		// 进行城市信息的list的初始化
		cityListView.setAdapter(cityAdapter);
		hotCityListView.setAdapter(hotCityAdapter);
		cityWordView = (TextView) findViewById(R.id.txtCityWord);
		scrollAreaLayout = findViewById(R.id.layout_scroll_area);

		Typeface fontFace = Typeface.createFromAsset(getAssets(),
				"fonts/credc.otf");
		cityWordView.setTypeface(fontFace);
		touchWordView = (TextView) findViewById(R.id.txtTouchWord);
		scrollView = findViewById(R.id.mScrollView);

		localCityView = (TextView) findViewById(R.id.txtLocalCity);
		// Stays unclickable until a location result arrives; locateCity also disables it at each
		// resume.
		localCityView.setClickable(false);
		searchButton = findViewById(R.id.ivSearch);
		searchButton.setOnClickListener(new SearchClickListener(this));
		searchInput = (EditText) findViewById(R.id.editTextSearch);
		searchInput.setOnClickListener(new SearchTriggerClickListener(this));
		searchInput
				.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(
				this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 和返回键有关的操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With the history fragment open, back only removes it and returns false without
			// reaching super, so the activity stays open. From login, a dialog asks before exiting
			// and the key is consumed.
			Object object = getSupportFragmentManager().findFragmentById(R.id.layout_history_list);
			if (object != null) {
				hideHistoryFragment();
				return false;
			} else {
				if (fromLogin) {
					// 弹出退出提示
					new AlertDialog.Builder(this).setTitle("确定要退出悦享优惠吗?")
							.setPositiveButton("退出", new ExitConfirmListener(this))
							.setNegativeButton("取消", null).create().show();
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 页面的激活状态
	 */
	@Override
	protected void onResume() {
		super.onResume();
		locateCity();
		// The city lists are reloaded and their item listeners set again on each resume, not only
		// on the first start.
		cityRepository.loadCities(new CityListCallback((this)));
		cityListView.setOnItemClickListener(new CityListItemClickListener(this));
		hotCityListView
				.setOnItemClickListener(new HotCityItemClickListener(this));
	}

	/**
	 * Stores both navigation flags under the keys onCreate reads when the bundle is not null.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 从后台恢复时保存状态
		outState.putBoolean("goto_attention_list", gotoAttentionList);
		outState.putBoolean("is_from_login", fromLogin);
		super.onSaveInstanceState(outState);
	}

}
