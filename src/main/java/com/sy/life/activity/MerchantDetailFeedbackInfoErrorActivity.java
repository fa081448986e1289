/*
 * Lets the user correct a merchant's name, address, phone, business area and cuisine category,
 * starting the edit fields from saved state or from the launching intent. onCreate wires the views
 * and adds two picker fragments through showFragment. It then starts an area request and a
 * category request for the chosen city, each with its own callback object. updateAreaFragment and
 * updateCategoryFragment pass whatever areaList, subAreaList and categoryList hold into the cached
 * fragments. The fragments report choices back through onAreaPicked and onCategoryPicked, which
 * store the selection, hide the sliding panel and show the chosen name. Back closes an open panel
 * before leaving the screen, and onDestroy cancels pending requests of both services.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sy.life.entity.AreaEntity;
import com.sy.life.entity.CategoryEntity;
import com.sy.life.entity.SecondTypeEntity;
import com.sy.life.api.BuserSearchService;
import com.sy.life.api.MerchantApi;
import com.sy.life.util.AppStatusPrefs;

import java.util.ArrayList;
import java.util.HashMap;

import net.pridera.framework.util.Logger;

/**
 * 商户详情页面的信息反馈Activity
 */
public class MerchantDetailFeedbackInfoErrorActivity extends
		BaseSensorFragmentActivity implements AreaPickListener {

	/**
	 * 所访问的商户id
	 */
	String buserId = "";

	/**
	 * 商户名称
	 */
	String buserName = "";

	/**
	 * 商户地址
	 */
	String buserAddress = "";

	/**
	 * 电话号码
	 */
	String buserPhone = "";

	String extraTextOne = "";

	String extraTextTwo = "";

	/**
	 * 标题栏的文本
	 */
	private TextView titleView = null;
	/**
	 * 标题栏中的按钮
	 */
	private Button rightButton = null;

	/**
	 * 商户名称编辑控件
	 */
	EditText nameEdit = null;

	/**
	 * 清除商户名称编辑框内容的按钮
	 */
	private Button clearNameButton = null;

	/**
	 * 商圈布局区域
	 */
	RelativeLayout areaLayout = null;

	/**
	 * 显示商圈的文本
	 */
	TextView areaText = null;

	/**
	 * 美食分类选择布局
	 */
	RelativeLayout categoryLayout = null;

	/**
	 * 美食分类选择文本
	 */
	TextView categoryText = null;

	/**
	 * 商户地址信息编辑控件
	 */
	EditText addressEdit = null;

	/**
	 * 清除商户地址信息编辑框内容按钮
	 */
	private Button clearAddressButton = null;

	/**
	 * 电话编辑控件
	 */
	EditText phoneEdit = null;

	/**
	 * 清除电话信息按钮
	 */
	private Button clearPhoneButton = null;

	/**
	 * 商圈选择面板
	 */
	LinearLayout businessAreaPanel = null;
	/**
	 * 区域选择面板
	 */
	LinearLayout areaSelectPanel = null;
	/**
	 * 分类选择面板
	 */
	LinearLayout categoryPanel = null;
	/**
	 * 菜系分类面板
	 */
	LinearLayout cookingPanel = null;
	/**
	 * 商户搜索服务对象
	 */
	private BuserSearchService searchService = null;
	/**
	 * Api接口类
	 */
	MerchantApi merchantApi = null;

	/**
	 * 一级区域列表
	 */
	ArrayList areaList = null;
	/**
	 * 二级区域列表
	 */
	ArrayList subAreaList = null;
	/**
	 * 分类列表
	 */
	ArrayList categoryList = null;

	/**
	 * Fragment Cache
	 */
	SparseArray fragmentCache = null;

	/**
	 * 选中的内容
	 */
	AreaEntity selectedArea = null;
	/**
	 * 选中的二级区域内容
	 */
	AreaEntity selectedSubArea = null;

	/**
	 * 选中的分类类目
	 */
	CategoryEntity selectedCategory = null;
	/**
	 * 选中的菜系类目
	 */
	SecondTypeEntity selectedSecondType = null;

	/**
	 * Process Dialog
	 */
	ProgressDialog progressDialog = null;
	/**
	 * 输入法管理器
	 */
	InputMethodManager inputMethodManager = null;

	/**
	 * Order matters here: the lists and fragmentCache are created before showFragment and the
	 * loads, because showFragment writes into fragmentCache and the update methods read the lists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_RESIZE shrinks the layout when the keyboard opens, so the lower fields stay
		// reachable; STATE_HIDDEN keeps the keyboard closed when the screen first appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		setContentView(R.layout.merchant_detail_feedback_info_error);

		// Saved state is preferred over the intent so a re-created screen keeps the merchant it
		// was opened for; a key missing from the chosen source makes that field null instead of
		// the "" default, and setText(null) then shows an empty box.
		if (savedInstanceState != null) {
			buserId = savedInstanceState.getString("buser_id");
			buserName = savedInstanceState.getString("buser_name");
			buserAddress = savedInstanceState.getString("buser_address");
			buserPhone = savedInstanceState.getString("buser_phone");

		} else {
			buserId = getIntent().getStringExtra("buser_id");
			buserName = getIntent().getStringExtra("buser_name");
			buserAddress = getIntent().getStringExtra("buser_address");
			buserPhone = getIntent().getStringExtra("buser_phone");
		}

		Logger.debug("buser_id:" + buserId);
		Logger.debug("buser_name:" + buserName);
		Logger.debug("buser_address:" + buserAddress);
		Logger.debug("buser_phone:" + buserPhone);

		titleView = (TextView) findViewById(R.id.comm_txt_title);
		rightButton = (Button) findViewById(R.id.comm_btn_right);
		nameEdit = (EditText) findViewById(R.id.editName);
		clearNameButton = (Button) findViewById(R.id.btnClearName);
		areaLayout = (RelativeLayout) findViewById(R.id.layoutArea);
		areaText = (TextView) findViewById(R.id.txtArea);
		categoryLayout = (RelativeLayout) findViewById(R.id.layoutCategoryItem);
		categoryText = (TextView) findViewById(R.id.txtCategory);
		addressEdit = (EditText) findViewById(R.id.editAddress);
		clearAddressButton = (Button) findViewById(R.id.btnClearAddress);
		phoneEdit = (EditText) findViewById(R.id.editPhone);
		clearPhoneButton = (Button) findViewById(R.id.btnClearPhone);

		businessAreaPanel = (LinearLayout) findViewById(R.id.layoutSelectBusinessArea);
		areaSelectPanel = (LinearLayout) findViewById(R.id.layooutSelectArea);
		categoryPanel = (LinearLayout) findViewById(R.id.layoutCategory);
		cookingPanel = (LinearLayout) findViewById(R.id.layout_cooking);

		titleView.setText("其他信息反馈");

		rightButton.setBackgroundResource(R.drawable.btn_send_bg);
		rightButton.setVisibility(View.VISIBLE);

		// Disabled views do not deliver clicks, so the picker listeners attached below have no
		// effect while these two rows stay disabled.
		areaLayout.setEnabled(false);
		categoryLayout.setEnabled(false);

		nameEdit.setText(buserName);
		addressEdit.setText(buserAddress);
		phoneEdit.setText(buserPhone);

		// Both texts start empty and are only filled when a choice arrives through onAreaPicked or
		// onCategoryPicked.
		areaText.setText("");
		categoryText.setText("");

		rightButton.setOnClickListener(new FeedbackSubmitListener(this));
		clearNameButton.setOnClickListener(new ClearFirstFieldListener(this));
		clearAddressButton
				.setOnClickListener(new ClearSecondFieldListener(this));
		clearPhoneButton.setOnClickListener(new ClearThirdFieldListener(this));

		areaLayout.setOnClickListener(new AreaPickerClickListener(this));
		categoryLayout.setOnClickListener(new CategoryPickerClickListener(this));

		businessAreaPanel.setOnClickListener(new DismissPickersListener(this));

		categoryPanel
				.setOnClickListener(new DismissPickersAltListener(this));

		areaList = new ArrayList();
		subAreaList = new ArrayList();
		categoryList = new ArrayList();
		fragmentCache = new SparseArray();
		searchService = new BuserSearchService();
		merchantApi = new MerchantApi();
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 默认的一层区域
		AreaEntity defaultArea = new AreaEntity();
		// The placeholder with id "0" sits at index 0 before any load, so updateAreaFragment's
		// areaList.get(0) has an element, and selectedArea is not null before the first pick.
		defaultArea.setId("0");
		defaultArea.setName("商圈");
		areaList.add(defaultArea);
		selectedArea = (AreaEntity) areaList.get(0);

		// Both fragments are added and cached before the requests start, so the update methods can
		// already find them in fragmentCache when results are passed on.
		showFragment(R.id.business_area);
		showFragment(R.id.cooking_category);

		// 这里先加载区域
		searchService.getAreaByCity(new AreaLoadCallback(this),
				AppStatusPrefs.getChooseCityId());
		// Both requests use the same chosen city id; onDestroy cancels any that are still pending
		// through searchService.cancelAll.
		searchService.getCategoryList(new CategoryLoadCallback(this),
				AppStatusPrefs.getChooseCityId());

	}//end of onCreate

	/**
	 * 显示用于选择区域或菜系分类的内容界面
	 *
	 * @param layoutId
	 *            用于STUB的布局ID
	 */
	private void showFragment(int layoutId) {
		FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		// A fragment is looked up first in the cache, then in the fragment manager, and only then
		// created; on a fresh activity the cache is empty because onCreate creates it just before
		// the first call.
		Fragment fragment = (Fragment) fragmentCache.get(layoutId);
		if (fragment == null) {
			// A fragment restored by the framework after re-creation is reused instead of adding another.
			fragment = this.getSupportFragmentManager().findFragmentById(layoutId);
		}
		// If there is no cache, then create a new instance
		if (fragment == null) {

			// business_area gets a CategoryFragment and cooking_category a
			// CookingCategoryFragment, each given this activity as its listener before being
			// added.
			if (layoutId == R.id.business_area) {
				fragment = CategoryFragment.newInstance();
				((CategoryFragment) fragment).setListener(this);
			} else if (layoutId == R.id.cooking_category) {
				fragment = CookingCategoryFragment.newInstance();
				((CookingCategoryFragment) fragment)
						.setOnSecondTypeSelectedListener(this);
			}

			fragmentTransaction.add(layoutId, fragment);
		} else {
			// A reused fragment gets the listener set again, so choices reach this activity
			// instance and not an earlier one.
			if (fragment instanceof CategoryFragment) {
				((CategoryFragment) fragment).setListener(this);
			} else if (fragment instanceof CookingCategoryFragment) {
				((CookingCategoryFragment) fragment)
						.setOnSecondTypeSelectedListener(this);
			}
			fragmentTransaction.show(fragment);
		}
		// The fragment is cached on both branches, so one found through the fragment manager is
		// also visible to updateAreaFragment and updateCategoryFragment.
		fragmentCache.put(layoutId, fragment);
		fragmentTransaction.commit();
		// executePendingTransactions runs the commit now instead of on a later main-loop pass, so
		// the fragment is attached when showFragment returns.
		this.getSupportFragmentManager().executePendingTransactions();
	}

	/**
	 * 隐藏商圈选择面板
	 */
	final void hideBusinessAreaPanel() {
		// Hides without animation; onKeyUp and onAreaPicked both close the panel through here.
		businessAreaPanel.setVisibility(View.GONE);
	}

	/**
	 * 隐藏分类选择面板
	 */
	final void hideCategoryPanel() {
		categoryPanel.setVisibility(View.GONE);
	}

	/**
	 * 从顶部滑入并显示商圈选择面板
	 */
	void showBusinessAreaPanel() {
		// Moves the inner areaSelectPanel from 500 px above its place down to its place over 300
		// ms, while the outer businessAreaPanel simply becomes visible.
		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -500.0F, 0.0F);
		animation.setDuration(300L);
		areaSelectPanel.startAnimation(animation);
		businessAreaPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * 从顶部滑入并显示分类选择面板
	 */
	void showCategoryPanel() {
		// Same slide-in as the area panel, applied to the inner cookingPanel inside categoryPanel.
		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -500.0F, 0.0F);
		animation.setDuration(300L);
		cookingPanel.startAnimation(animation);
		categoryPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * 把已加载的区域交给商圈选择界面
	 */
	void updateAreaFragment() {
		// Builds a one-entry map from the id of areaList's first element to the whole subAreaList,
		// so every sub-area is filed under that one area; with only the placeholder present the
		// key is "0". Nothing is passed on if the area fragment is not cached.
		CategoryFragment areaFragment = (CategoryFragment) fragmentCache
				.get(R.id.business_area);
		if (areaFragment != null) {
			HashMap subAreaMap = new HashMap();
			subAreaMap.put(((AreaEntity) areaList.get(0)).getId(), subAreaList);
			areaFragment.setData(areaList, subAreaMap);
		}
	}

	/**
	 * 把已加载的分类交给菜系选择界面
	 */
	void updateCategoryFragment() {
		CookingCategoryFragment cookingFragment = (CookingCategoryFragment) fragmentCache
				.get(R.id.cooking_category);
		// If no cooking fragment is cached, the category list is not delivered.
		if (cookingFragment != null) {
			cookingFragment.setCategories(categoryList);
		}
	}

	/**
	 * 显示选中的区域与二级区域
	 */
	@Override
	public final void onAreaPicked(AreaEntity area,
			final AreaEntity subAreaShow) {
		// 隐藏区域选择列表
		hideBusinessAreaPanel();
		// subAreaShow must not be null, since its name is read for display; the text shows the
		// second-level area, not the first-level one.
		this.selectedArea = area;
		this.selectedSubArea = subAreaShow;

		// 用二级区域名称来填充显示
		areaText.setText(subAreaShow.getName());
	}

	/**
	 * 显示选中的分类与菜系分类
	 */
	@Override
	public final void onCategoryPicked(CategoryEntity category,
			SecondTypeEntity secondType) {
		// secondType must not be null, since its name is read; the text shows the cuisine type
		// rather than the top category.
		hideCategoryPanel();
		// Update the values
		this.selectedCategory = category;
		this.selectedSecondType = secondType;
		categoryText.setText(secondType.getName());
	}

	/**
	 * Required by the listener interface; a tab change changes no state here.
	 */
	@Override
	public final void onTabSelected(int index) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.searchService.cancelAll();
		this.merchantApi.cancelAll();

		fragmentCache.clear();

		// A dialog still showing is dismissed before the window goes away, and the reference is
		// cleared so nothing later touches it.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Intercept press on Back key
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes an open panel first, the area panel before the category panel, and
			// consumes the key; only when neither is visible does the default Back handling run.
			if (businessAreaPanel.getVisibility() == View.VISIBLE) {
				// Hide the business area panel
				hideBusinessAreaPanel();
				return true;
			} else if (categoryPanel.getVisibility() == View.VISIBLE) {
				// 隐藏分类选择面板
				hideCategoryPanel();
				return true;
			}
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Only the four starting values are stored, under the same keys onCreate reads back, so a
		// re-created screen fills its fields from these and not from the intent.
		outState.putString("buser_id", buserId);
		outState.putString("buser_name", buserName);
		outState.putString("buser_address", buserAddress);
		outState.putString("buser_phone", buserPhone);

		super.onSaveInstanceState(outState);
	}

}
