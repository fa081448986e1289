/*
 * Shows the user's messages in a paged ListView. onCreate builds the list, the message and user
 * services and an image loader. onCreateView wires the views, requests the first page with
 * refreshing MessageListCallbacks, and calls setMessageStatus when the stored unread count is
 * above zero. Scrolling to the end while hasMore is set requests the next page keyed by the last
 * message's id. The package's callbacks, listeners and MessageAdapter read and change these
 * package-access fields directly.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sy.life.api.MessageApi;
import com.sy.life.api.UserDetailRequest;
import com.sy.life.entity.MessageInfoEntity;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.imgload.ImageCacheParams;
import net.pridera.framework.imgload.ImageLoader;
import net.pridera.framework.util.Logger;

import java.util.ArrayList;

public final class MyMessageFragment extends BaseFragment implements
		AbsListView.OnScrollListener, ConditionCheck {
	/**
	 * 列表
	 */
	ListView listView;
	/**
	 * 消息列表
	 */
	ArrayList messages;
	/**
	 * 数据适配器
	 */
	MessageAdapter adapter;

	/**
	 * Used by DeleteMessageCallback to store the message count after a deletion.
	 */
	UserDetailRequest dataService;
	MessageApi messageService;

	/**
	 * Shared with MessageAdapter for row images; paused in onPause, resumed in onResume and
	 * released in onDestroy.
	 */
	ImageLoader imageLoader;
	/**
	 *启动编辑界面
	 */
	Button rightButton;

	/**
	 * Lives inside loadingLayout; MessageListCallback writes the empty or error text here.
	 */
	TextView noDataText;
	/**
	 * 返回主菜单按钮
	 */
	private Button leftButton;
	ProgressBar progressBar;

	/**
	 * Read from the arguments in onCreate. When true, the left button is shown with the menu
	 * background and opens MainFrameActivity's menu through OpenMerchantMenuListener.
	 */
	private boolean inMainFrame = false;

	/**
	 * Id of the last loaded message, used as the paging key; it is reset to "0" for refreshing
	 * requests.
	 */
	String lastMessageId = "0";

	/**
	 * While true, MessageAdapter shows delete buttons; check() and onPause() turn it off.
	 */
	boolean editMode = false;
	/**
	 * Row index waiting to be deleted, set by DeleteMessageClickListener; -1 when no row is
	 * waiting.
	 */
	int deletePosition = -1;

	/**
	 * 默认第一页 0下一页
	 */
	int pageIndex = 1;
	/**
	 * Set by MessageListCallback when a page came back full. onScroll does nothing while it is
	 * false. pageIndex acts as the pending guard: 1 allows a new request and 0 means one is in
	 * flight.
	 */
	boolean hasMore = false;

	/**
	 * Loading row added in onCreateView and for each next-page request; MessageListCallback
	 * removes it after every result.
	 */
	View footerView;
	/** 标题栏文本设置 */
	private TextView titleText;
	Context context;

	/**
	 * 请求消息判断显示NODATA.
	 */
	boolean firstLoad = false;

	/**
	 * Holds progressBar and noDataText, and is shown in place of listView when there is nothing to
	 * list.
	 */
	LinearLayout loadingLayout;

	/**
	 * The flag is stored under the key "inMainFrame", which onCreate() reads back into inMainFrame.
	 */
	public static MyMessageFragment newInstance(boolean isInMainFrame) {
		Logger.debug("New MyMessageFragment ");
		MyMessageFragment f = new MyMessageFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("inMainFrame", isInMainFrame);
		f.setArguments(bundle);

		return f;
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.my_message_fragment, container,
				false);

		footerView = inflater.inflate(R.layout.loading_more_data, null);
		leftButton = (Button) view.findViewById(R.id.comm_btn_left);

		if (inMainFrame) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setBackgroundResource(R.drawable.title_menu);
		} else {
			leftButton.setVisibility(View.INVISIBLE);
		}

		titleText = (TextView) view.findViewById(R.id.comm_txt_title);
		titleText.setText("我的消息");
		rightButton = (Button) view.findViewById(R.id.comm_btn_right);

		loadingLayout = (LinearLayout) view.findViewById(R.id.lay_loading);
		progressBar = (ProgressBar) loadingLayout
				.findViewById(R.id.progressBarLoading);
		noDataText = (TextView) loadingLayout.findViewById(R.id.txt_no_data);

		listView = (ListView) view.findViewById(R.id.my_message_list);

		adapter = new MessageAdapter(this, getActivity());

		// Adding the footer before setAdapter, with isSelectable false, shows a loading row that
		// cannot be tapped while the first page loads.
		listView.addFooterView(footerView, null, false);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);

		// Every newly created view starts paging from "0" again.
		lastMessageId = "0";

		// While firstLoad is set, a queryMessageList request is sent in addition to the
		// fetchMessageList below, and both report to refreshing callbacks.
		if (this.firstLoad)
			messageService.queryMessageList(
					new MessageListCallback(this, true), AppStatusPrefs.getUserId(),
					AppStatusPrefs.getChooseCityId(), lastMessageId);

		messageService.fetchMessageList(
				new MessageListCallback(this, true), AppStatusPrefs.getUserId(),
				AppStatusPrefs.getChooseCityId(), lastMessageId);

		Logger.debug("unread_msg_count:"
				+ AppStatusPrefs.getIntPref("unread_msg_count", 0));

		// setMessageStatus is called only when the stored unread count is positive, passing an
		// empty string as its third argument and the user's phone.
		if (AppStatusPrefs.getIntPref("unread_msg_count", 0) > 0) {
			messageService.setMessageStatus(new SetReadStatusCallback(this),
					AppStatusPrefs.getUserId(), "", AppStatusPrefs.getUserPhone());
		}

		leftButton.setOnClickListener(new OpenMerchantMenuListener(this));
		listView.setOnItemClickListener(new MessageItemClickListener(this));

		rightButton.setOnClickListener(new MessageEditToggleListener(this));
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Implements ConditionCheck. If edit mode is on, it turns it off, restores the edit
	 * background, refreshes the rows and returns true; if edit mode is already off it returns
	 * false and changes nothing.
	 */
	public boolean check() {
		if (editMode) {
			editMode = false;
			rightButton.setBackgroundResource(R.drawable.edit_bg);
			adapter.notifyDataSetChanged();
			return true;
		}

		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// firstLoad stays true until onDestroyView() runs or the first empty or failed result clears it.
		firstLoad = true;
		this.context = this.getActivity();
		this.inMainFrame = this.getArguments().getBoolean("inMainFrame");
		messages = new ArrayList();
		messageService = new MessageApi();
		dataService = new UserDetailRequest();
		int imageWidth = this.getResources().getDimensionPixelSize(
				R.dimen.image_list_max_width);

		ImageCacheParams imgCache = new ImageCacheParams(
				this.getActivity(), "images");
		// 0.25f is the fraction passed to setMemCacheSizePercent for the in-memory image cache.
		imgCache.setMemCacheSizePercent(this.getActivity(), 0.25f);

		imageLoader = new ImageLoader(this.getActivity(), imageWidth);
		imageLoader.addImageCache(getActivity().getSupportFragmentManager(), imgCache);
		imageLoader.setLoadingImage(R.drawable.icon);
		imageLoader.init();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		 super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Requests the next page once the last row, counting the footer, comes into view. For example,
	 * firstVisibleItem 10 plus visibleItemCount 6 gives 16, which is at least a totalItemCount of
	 * 16, so a request is sent. pageIndex then becomes 0, so later scroll events skip until
	 * MessageListCallback sets it back to 1.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (!this.hasMore)
			return;

		int filterItem = firstVisibleItem + visibleItemCount;

		if (filterItem >= totalItemCount && pageIndex == 1) {
			// messages must not be empty here. hasMore only becomes true after a page of 15 or
			// more arrived, so a last element exists.
			lastMessageId = String.valueOf(((MessageInfoEntity) (messages
					.get(messages.size() - 1))).getId());
			pageIndex = 0;
			listView.addFooterView(footerView);

			messageService.fetchMessageList(new MessageListCallback(this,
					false), AppStatusPrefs.getUserId(),
					AppStatusPrefs.getChooseCityId(), lastMessageId);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public void onResume() {
		super.onResume();
		imageLoader.setTasksStopped(false);
	}

	public void onPause() {
		super.onPause();
		// Leaving the screen ends edit mode, so rows bound after this hide their delete buttons.
		editMode = false;
		imageLoader.setTasksStopped(true);
		imageLoader.flush();
	}

	public void onDestroyView() {
		super.onDestroyView();
		// With firstLoad cleared, a view rebuilt without a new onCreate does not send the extra
		// queryMessageList request.
		this.firstLoad = false;
	}

	public void onDestroy() {
		super.onDestroy();
		imageLoader.release();
		// Cancels pending message requests so their callbacks no longer reach this fragment's
		// views.
		messageService.cancelAll();

		// 如果footView在存在则移除
		if (listView.getFooterViewsCount() > 0) {
			listView.removeFooterView(footerView);
		}
	}
}
