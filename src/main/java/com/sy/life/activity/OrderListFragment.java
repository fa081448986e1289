/*
 * Shows the user's orders in two views over the same orderList: a paged ListView, and a ViewPager
 * with one page per order. Tapping a row opens the pager, and the back check returns to the list.
 * Loads go through orderRequest to OrderListCallback, which updates pageIndex, totalCount,
 * hasMorePages and loading. The footer, the scroll listener and the pager adapter read those
 * fields to decide when to fetch the next page.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sy.life.api.OrderListRequest;
import net.pridera.framework.util.Logger;

import java.util.ArrayList;

public final class OrderListFragment extends BaseFragment implements ConditionCheck  {
	ViewPager viewPager;
	View pagerLayout;
	TextView pageIndicator;
	View listLayout;
	ListView listView;
	private View noDataLayout;
	private ProgressBar progressBar;
	private TextView noDataText;
	View footerView;
	View footerProgress;
	TextView footerText;

	/**
	 * Both adapters read orderList, so both must be notified whenever it changes.
	 */
	OrderListAdapter listAdapter;
	OrderPagerAdapter pagerAdapter;

	/**
	 * Read from the arguments set by newInstance; it controls the menu button and the sliding-menu
	 * handling.
	 */
	boolean inMainFrame;
	OrderListRequest orderRequest;
	ArrayList orderList;

	/** 是否还有更多页可加载 */
	boolean hasMorePages;

	/** 标志是不是正在加载订单数据 */
	boolean loading;
	/**
	 * Counts the pages loaded so far. OrderListCallback sets it to 1 when page 1 refreshes the list
	 * and increments it on each later page, so the next request asks for pageIndex + 1.
	 */
	int pageIndex;
	/**
	 * Total order count reported by the server, shown as the denominator of the pager indicator.
	 */
	int totalCount;
	ViewPager.OnPageChangeListener pageChangeListener;
	/**
	 * Tracks whether the list, the pager or the no-data view is showing; check() acts only in
	 * PAGER.
	 */
	DisplayMode viewState;

	/**
	 * These listeners are created along with the fragment instance, so they exist before
	 * onCreateView attaches them.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);

	{
		pageChangeListener = new OrderPageChangeListener(this);
	}

	private View.OnClickListener footerClickListener = new LoadMoreClickListener(this);

	private AbsListView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);

	/**
	 * 切换到分页视图
	 */
	void showPager() {
		viewState = DisplayMode.PAGER;
		noDataLayout.setVisibility(View.INVISIBLE);
		// While the pager is shown, the sliding menu is told to ignore it so horizontal swipes
		// reach the ViewPager; showList and onDestroyView undo this.
		if (inMainFrame) {
			((MainFrameActivity) getActivity()).getSlidingMenu()
					.addIgnoredView(pagerLayout);
		}
		// Both layouts stay visible during the slide-in; ListHideAnimationListener hides the list
		// when it ends.
		pagerLayout.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.translate_right_in);
		anim.setAnimationListener(new ListHideAnimationListener(this));
		pagerLayout.startAnimation(anim);
	}

	public static OrderListFragment newInstance(boolean inMainFrame) {
		OrderListFragment fragment = new OrderListFragment();
		Bundle args = new Bundle();
		args.putBoolean("inMainFrame", inMainFrame);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Page 1 replaces the list through a refresh callback; any other page is appended. loading is
	 * set after the request goes out and is cleared by the callback.
	 */
	void loadPage(int page) {
		if (page == 1) {
			orderRequest.requestOrderList(String.valueOf(page), new OrderListCallback(this, true));
		} else {
			orderRequest.requestOrderList(String.valueOf(page), new OrderListCallback(this, false));
		}
		loading = true;
	}

	/**
	 * 刷新后显示订单列表，列表为空时显示提示
	 * @param succeeded 加载是否成功
	 */
	void showOrders(boolean succeeded) {
		// An empty list shows the no-data panel with a success or failure message and hides its
		// spinner. Otherwise the list is shown without animation.
		if (orderList.isEmpty()) {
			viewState = DisplayMode.NONE;
			listLayout.setVisibility(View.INVISIBLE);
			pagerLayout.setVisibility(View.INVISIBLE);
			noDataLayout.setVisibility(View.VISIBLE);
			noDataText.setText(succeeded ? "暂无数据" : "数据加载失败");
			progressBar.setVisibility(View.GONE);
			noDataText.setBackgroundResource(0);
		} else {
			showList(false);
			if (!hasMorePages) {
				listView.removeFooterView(footerView);
			}
			listAdapter.notifyDataSetChanged();
			pagerAdapter.notifyDataSetChanged();
		}
	}

	private void showList(boolean showAnimation) {
		viewState = DisplayMode.LIST;
		noDataLayout.setVisibility(View.INVISIBLE);
		if (inMainFrame) {
			((MainFrameActivity) getActivity()).getSlidingMenu()
					.removeIgnoredView(pagerLayout);
		}
		// The animated exit keeps the pager visible until PagerHideAnimationListener hides it at
		// the end of the slide-out.
		if (showAnimation) {
			listLayout.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(getActivity(),
					R.anim.translate_right_out);
			anim.setAnimationListener(new PagerHideAnimationListener(this));
			pagerLayout.startAnimation(anim);
		} else {
			pagerLayout.setVisibility(View.INVISIBLE);
			listLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sends the same refresh request as loadPage(1) but leaves the loading flag unchanged.
	 */
	public final void reloadFirstPage() {
		orderRequest.requestOrderList("1", new OrderListCallback(this, true));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_orders, container, false);
		
		TextView title = (TextView) view.findViewById(R.id.comm_txt_title);
		title.setText("我的订单");
		Button leftButton = (Button) view.findViewById(R.id.comm_btn_left);
		if (inMainFrame) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setBackgroundResource(R.drawable.title_menu);
		}
		leftButton.setOnClickListener(new OrderListBackClickListener(this));


		pagerLayout = view.findViewById(R.id.layout_pager);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		pageIndicator = (TextView) view.findViewById(R.id.tv_page);

		listLayout = view.findViewById(R.id.layout_list);
		listView = (ListView) view.findViewById(R.id.list);
		noDataLayout = view.findViewById(R.id.layout_no_data);
		progressBar = (ProgressBar) view.findViewById(R.id.loading_progress);
		noDataText = (TextView) view.findViewById(R.id.tv_no_data);

		footerView = inflater.inflate(R.layout.loading_more_data, null);
		footerProgress = footerView.findViewById(R.id.progressBarLoading);
		footerText = (TextView) footerView.findViewById(R.id.textView1);
		footerText.setText("更多");
		footerView.setOnClickListener(footerClickListener);

		listAdapter = new OrderListAdapter(this, getActivity());
		// The footer is added before setAdapter, which older ListView versions require for a
		// footer to appear.
		listView.addFooterView(footerView, null, true);
		listView.setAdapter(listAdapter);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(itemClickListener);
		pagerAdapter = new OrderPagerAdapter(this, getFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);

		// The first page is requested as soon as the views exist; its refresh callback replaces
		// whatever onCreate loaded.
		loadPage(1);
		return view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 matches the code OrderPagerAdapter uses when it makes this fragment each
		// page's target. An OK result reloads the list from page 1.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			orderRequest.requestOrderList("1", new OrderListCallback(this, true));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 如果分页视图正在显示，则返回列表
	 * @return 是否已处理
	 */
	@Override
	public final boolean check() {
		if (viewState == DisplayMode.PAGER) {
			showList(true);
			return true;
		}
		return false;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inMainFrame = getArguments().getBoolean("inMainFrame");
		pageIndex = 0;
		hasMorePages = false;
		viewState = DisplayMode.NONE;
		orderRequest = new OrderListRequest();
		// The list is seeded from loadAllOrders, and totalCount is set to its size, so the
		// adapters and the indicator have data before the first page arrives.
		orderList = OrderListRequest.loadAllOrders();
		totalCount = orderList.size();
		Logger.info(orderList.toString());
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Undoes the sliding-menu registration from showPager, since the pager view is being torn
		// down.
		if (inMainFrame) {
			((MainFrameActivity) getActivity()).getSlidingMenu()
					.removeIgnoredView(pagerLayout);
		}
		orderRequest.cancelAll();
		footerView.setVisibility(View.GONE);
	}
}
