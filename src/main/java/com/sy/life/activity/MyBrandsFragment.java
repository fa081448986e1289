/*
 * Shows the user's followed merchants as a pull-to-refresh list filtered by category, sort and
 * search keyword. onCreate seeds the category and sort lists with selected defaults and requests
 * the city's categories. onCreateView builds the list, attaches the category and sort panel
 * fragments and loads page 1. Each filter change sets its field, resets page to 1 and calls
 * loadBrandList, which sends the current filters with the attention request. Helper listener and
 * callback classes work directly on the package-visible fields.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.api.AttentionApi;
import com.sy.life.api.BuserSearchService;
import com.sy.life.api.MerchantApi;
import com.sy.life.entity.AreaEntity;
import com.sy.life.entity.CategoryEntity;
import com.sy.life.entity.SecondTypeEntity;
import com.sy.life.entity.SortEntity;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshListView;

import net.pridera.framework.imgload.ImageCache;
import net.pridera.framework.imgload.ImageLoader;

import java.util.ArrayList;

/**
 * 我关注的商户: 分类和排序面板, 下拉刷新, 编辑(取消关注)
 */
public final class MyBrandsFragment extends BaseFragment implements ConditionCheck, AreaPickListener {

	/**
	 * The flag travels in the arguments bundle, so onCreate can read it back even when the system
	 * recreates the fragment.
	 */
	public static MyBrandsFragment newInstance(boolean inMainFrame) {
		MyBrandsFragment fragment = new MyBrandsFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("inMainFrame", inMainFrame);
		fragment.setArguments(bundle);
		return fragment;
	}

	boolean inMainFrame;
	Context context;
	PullToRefreshListView listView;
	LinearLayout errorLayout;
	private TextView errorText;
	private View loadingView;
	LinearLayout categoryLayout;
	LinearLayout sortLayout;
	private Button categoryButton;
	private Button sortButton;
	TextView searchText;
	Button editButton;
	/**
	 * Kept on the fragment, so a rebuilt view picks the matching finish or edit background for the
	 * right button.
	 */
	boolean editMode;
	boolean scrollLoadEnabled;
	/**
	 * 1-based page number sent with each list request; resetPaging sets it back to 1 before a
	 * reload.
	 */
	int page = 1;
	ProgressDialog progressDialog;
	ImageLoader imageLoader;
	/**
	 * The same list is handed to the adapter and read by the item click listener, so all three see
	 * one set of merchants.
	 */
	ArrayList merchants = new ArrayList();
	BrandListAdapter merchantAdapter;
	MerchantApi requestHelper;
	AttentionApi merchantRequest;
	private BuserSearchService categoryService;
	/**
	 * Starts with the all-categories placeholder and grows as MyBrandsCategoryCallback appends
	 * loaded categories after it.
	 */
	ArrayList categories = new ArrayList();
	private ArrayList sortList = new ArrayList();
	/**
	 * Panel fragments keyed by their container view id; filled in onCreateView and emptied in
	 * onDestroyView.
	 */
	SparseArray fragments = new SparseArray();
	CategoryEntity selectedCategory;
	SecondTypeEntity selectedSecondType;
	/** 正在取消关注的商户id */
	String areaName = "";
	String categoryName = "";
	String secondTypeName = "";
	String areaId = "";
	String sortId = "0";
	String searchKeyword = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = getActivity();
		this.inMainFrame = getArguments().getBoolean("inMainFrame");
		this.requestHelper = new MerchantApi();
		this.merchantRequest = new AttentionApi();
		this.categoryService = new BuserSearchService();
		// The image loader is built with the image_list_max_width dimension and uses a cache named
		// "images" with a memory ratio of 0.25, showing the placeholder drawable until an image
		// arrives.
		ImageCache imageCache = new ImageCache(getActivity(), "images");
		imageCache.setMemoryCacheRatio(getActivity(), 0.25F);
		this.imageLoader = new ImageLoader(getActivity(), getResources().getDimensionPixelSize(R.dimen.image_list_max_width));
		this.imageLoader.setImageCache(getActivity().getSupportFragmentManager(), imageCache);
		this.imageLoader.setPlaceholder(R.drawable.velo);
		this.imageLoader.init();
		// "全部分类"占位, 选中
		CategoryEntity allCategories = new CategoryEntity();
		// Id "0" marks the placeholder, which onCategoryPicked turns into an empty filter name.
		allCategories.setId("0");
		allCategories.setName("全部分类");
		allCategories.setClick(true);
		SecondTypeEntity allSecondTypes = new SecondTypeEntity();
		allSecondTypes.setId("0");
		allSecondTypes.setName("全部分类");
		allSecondTypes.setClick(true);
		ArrayList secondTypes = new ArrayList();
		secondTypes.add(allSecondTypes);
		allCategories.setSecondTypeList(secondTypes);
		this.categories.add(allCategories);
		this.selectedCategory = allCategories;
		this.selectedSecondType = allSecondTypes;
		// Sort entries follow tab order: tab 0 sends sortId "0" and tab 1 sends "2"; the first is
		// preselected to match the field default.
		SortEntity defaultSort = new SortEntity();
		defaultSort.setId("0");
		defaultSort.setName("默认排序");
		defaultSort.setClick(true);
		this.sortList.add(defaultSort);
		SortEntity starSort = new SortEntity();
		starSort.setId("2");
		starSort.setName("按星级排序");
		this.sortList.add(starSort);
		// Categories load asynchronously, so the result may arrive before or after the view
		// exists; updateCategoryFragment allows for both.
		this.categoryService.getCategoryList(new MyBrandsCategoryCallback(this), AppStatusPrefs.getChooseCityId());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_brands_fragment, container, false);
		Button leftButton = (Button) view.findViewById(R.id.comm_btn_left);
		// Inside the main frame the left button is restyled as a menu button; one listener serves
		// it and the search area.
		if (this.inMainFrame) {
			leftButton.setText("菜单");
			leftButton.setBackgroundResource(R.drawable.title_menu);
		}
		BrandsNavigationClickListener navigationListener = new BrandsNavigationClickListener(this);
		leftButton.setOnClickListener(navigationListener);
		view.findViewById(R.id.layout_search).setOnClickListener(navigationListener);
		this.searchText = (TextView) view.findViewById(R.id.txt_search_content);
		this.searchText.setText(this.searchKeyword);
		this.editButton = (Button) view.findViewById(R.id.comm_btn_right);
		this.editButton.setBackgroundResource(this.editMode ? R.drawable.btn_finish_bg : R.drawable.edit_bg);
		this.editButton.setOnClickListener(new EditToggleListener(this));
		this.categoryButton = (Button) view.findViewById(R.id.btn_cooking_style_name);
		this.categoryButton.setOnClickListener(new CategoryPanelClickListener(this));
		this.sortButton = (Button) view.findViewById(R.id.btn_sort_name);
		this.sortButton.setOnClickListener(new VisibilityToggleListener(this));
		this.categoryLayout = (LinearLayout) view.findViewById(R.id.lay_select_cooking_category);
		this.categoryLayout.setOnClickListener(new PanelExpandListener(this));
		this.sortLayout = (LinearLayout) view.findViewById(R.id.lay_sort_select);
		this.sortLayout.setOnClickListener(new PanelCollapseListener(this));
		this.errorLayout = (LinearLayout) view.findViewById(R.id.layout_error);
		this.errorText = (TextView) view.findViewById(R.id.txt_error_info);
		this.loadingView = view.findViewById(R.id.lay_loading);
		this.listView = (PullToRefreshListView) view.findViewById(R.id.list_my_brands);
		// Because the adapter holds the same merchants list, filling that list changes what the
		// rows show.
		this.merchantAdapter = new BrandListAdapter(this);
		this.merchantAdapter.setEntities(this.merchants);
		this.listView.r();
		this.listView.j().setAdapter(this.merchantAdapter);
		this.listView.a(new PullDownRefreshListener(this));
		this.listView.a(new BrandListScrollListener(this));
		this.listView.a(new MyBrandItemClickListener(this));
		// 分类和排序面板
		CookingCategoryFragment categoryFragment = new CookingCategoryFragment();
		categoryFragment.setOnSecondTypeSelectedListener(this);
		categoryFragment.setCategories(this.categories);
		SortFragment sortFragment = new SortFragment();
		sortFragment.setOnSortChangeListener(this);
		sortFragment.setSortItems(this.sortList);
		// Lets updateCategoryFragment find the category panel later and onDestroyView remove both
		// panels.
		this.fragments.put(R.id.cooking_category, categoryFragment);
		this.fragments.put(R.id.sort_select, sortFragment);
		getFragmentManager().beginTransaction().add(R.id.cooking_category, categoryFragment)
				.add(R.id.sort_select, sortFragment).commit();
		// Every new view starts from page 1 with the current filters.
		resetPaging();
		loadBrandList();
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The keyword changes only for a request code 0 result that is RESULT_OK and carries data;
		// the list then reloads from page 1.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
			this.searchKeyword = data.getStringExtra("search_keyword");
			this.searchText.setText(this.searchKeyword);
			resetPaging();
			loadBrandList();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.imageLoader.setPaused(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses and flushes image loading while the fragment is out of the foreground; onResume
		// unpauses it.
		this.imageLoader.setPaused(true);
		this.imageLoader.flush();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Each panel is removed in its own transaction with commitAllowingStateLoss, so removal
		// works even after the host saved its state. Clearing the map afterwards makes
		// updateCategoryFragment skip until new panels are added.
		for (int i = 0; i < this.fragments.size(); i++) {
			getFragmentManager().beginTransaction().remove((Fragment) this.fragments.valueAt(i)).commitAllowingStateLoss();
		}
		this.fragments.clear();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the image loader and cancels each service's pending requests.
		this.imageLoader.close();
		this.merchantRequest.cancelAll();
		this.requestHelper.cancelAll();
		this.categoryService.cancelAll();
	}

	final void resetPaging() {
		this.page = 1;
	}

	/**
	 * 加载第page页, 第1页从网络刷新
	 */
	final void loadBrandList() {
		// Page 1 builds a callback flagged true and sends "1" and "true"; page 3 sends "3" and
		// "false". Both category names are empty for the placeholder.
		this.merchantRequest.fetchAttentionBcPage(new BrandListCallback(this, this.page == 1), AppStatusPrefs.getUserId(),
				this.categoryName, this.secondTypeName, this.areaId, this.sortId, this.searchKeyword,
				String.valueOf(this.page), String.valueOf(this.page == 1));
	}

	final void showEmptyMessage(String message) {
		this.errorText.setText(message);
		this.errorLayout.setVisibility(View.VISIBLE);
	}

	final void hideLoadingView() {
		this.loadingView.setVisibility(View.GONE);
	}

	final void showCategoryPanel() {
		this.categoryLayout.setVisibility(View.VISIBLE);
	}

	final void hideCategoryPanel() {
		this.categoryLayout.setVisibility(View.GONE);
	}

	final void showSortPanel() {
		this.sortLayout.setVisibility(View.VISIBLE);
	}

	final void hideSortPanel() {
		this.sortLayout.setVisibility(View.GONE);
	}

	final void updateCategoryFragment() {
		// The panel is absent before onCreateView and after onDestroyView; then only the shared
		// categories list holds the loaded data.
		CookingCategoryFragment categoryFragment = (CookingCategoryFragment) this.fragments.get(R.id.cooking_category);
		if (categoryFragment != null) {
			categoryFragment.setCategories(this.categories);
		}
	}

	@Override
	public boolean check() {
		// Closes at most one open panel per call, the category panel first, and returns true when
		// it closed one. False means neither panel was open.
		if (this.categoryLayout.getVisibility() == View.VISIBLE) {
			hideCategoryPanel();
			return true;
		}
		if (this.sortLayout.getVisibility() == View.VISIBLE) {
			hideSortPanel();
			return true;
		}
		return false;
	}

	/**
	 * Left empty: picking an area changes no field and sends no request.
	 */
	@Override
	public void onAreaPicked(AreaEntity area, AreaEntity subArea) {
	}

	@Override
	public void onCategoryPicked(CategoryEntity category, SecondTypeEntity secondType) {
		// For example, the placeholder category "0" with a real second type sends categoryName ""
		// and that second type's name; the button always shows the second type's name.
		hideCategoryPanel();
		this.selectedCategory = category;
		this.selectedSecondType = secondType;
		// 占位"0"表示全部; 其余按名称过滤
		this.categoryName = category.getId().equals("0") ? "" : category.getName();
		this.secondTypeName = secondType.getId().equals("0") ? "" : secondType.getName();
		this.categoryButton.setText(secondType.getName());
		resetPaging();
		loadBrandList();
	}

	@Override
	public void onTabSelected(int index) {
		hideSortPanel();
		// The tab index selects from sortList, so 1 picks the star sort and sets sortId "2"; an
		// index past the two entries throws.
		SortEntity sort = (SortEntity) this.sortList.get(index);
		this.sortId = sort.getId();
		this.sortButton.setText(sort.getName());
		resetPaging();
		loadBrandList();
	}
}
