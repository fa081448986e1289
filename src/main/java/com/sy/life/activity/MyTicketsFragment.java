/*
 * Shows the user's coupon list. onCreate reads inMainFrame and creates the request objects, the
 * empty tickets list and four bitmaps. onCreateView then wires the title bar and a TicketAdapter
 * over tickets, and hands this fragment to the edit, item-click and back listeners. Every onResume
 * starts a coupon load that reports to a TicketsListCallback for this fragment. Shared state lives
 * in package-private fields: editMode and rightButton are flipped by EditClickListener and check()
 * and read by TicketAdapter, while the static helpers drive loadingLayout, noDataText and
 * progressDialog.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sy.life.api.CouponService;
import com.sy.life.api.UserDetailRequest;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.util.Logger;
import net.pridera.framework.util.NetworkUtils;
import net.pridera.framework.util.Toaster;

import java.util.ArrayList;

/**
 * 我的优惠券
 */
public final class MyTicketsFragment extends BaseFragment implements ConditionCheck {
	/**
	 * The flag goes into the Bundle as "inMainFrame". onCreate() reads it back and TicketsBackClickListener
	 * uses it to choose its back behaviour.
	 */
	public static MyTicketsFragment newInstance(boolean inMainFrame) {
		MyTicketsFragment fg = new MyTicketsFragment();
		Bundle b = new Bundle();
		b.putBoolean("inMainFrame", inMainFrame);
		fg.setArguments(b);
		return fg;
	}
	
    private Button leftButton;
    private ListView listView;    
    /** 列表区域, 没有票券时隐藏 */
    View contentLayout;
    private TextView titleView;
    
    Toaster toast;
    
    /**
     * Set by showProgressDialog and nulled by dismissProgressDialog, so a second dismiss does
     * nothing.
     */
    ProgressDialog progressDialog = null;
    
    /** 优惠券网络请求 */
    CouponService ticketService;
    
    /** 优惠券数量存储 */
    UserDetailRequest couponStore;
    /**
     * 优惠条目适配器
     */
    TicketAdapter adapter;
    
    /**
     * 优惠条目集合
     */
    ArrayList tickets;
    
    /**跳转详情时显示的布局*/
    LinearLayout intentLayout;
    
    /**加载布局*/
    LinearLayout loadingLayout;
    
    /**没有数据错误提示*/
    TextView noDataText;
    
    /**加载进度条*/
    ProgressBar loadingBar;
    
    /**
     * 编辑按钮
     */
    Button rightButton;
    
    /**选中项索引*/
    int selectedIndex;
    
    /**编辑按钮状态*/
    boolean editMode;
    
    /**
     * Owned by this fragment: decoded in onCreate, then recycled and nulled in onDestroy.
     */
    private Bitmap ticketBitmap = null;
    private Bitmap showBitmap = null;
    private Bitmap checkBitmap = null;
    private Bitmap hintBitmap = null;
    
    
    /**是否在主框架中显示*/    
	boolean inMainFrame;

	/** 在加载布局中显示提示文字并隐藏进度条 */
	static void showMessage(MyTicketsFragment fragment, String text) {
		// Turns the loading area into a message area: the spinner goes away, and resource 0
		// removes noDataText's background so only the text shows.
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.loadingBar.setVisibility(View.GONE);
		fragment.noDataText.setBackgroundResource(0);
		fragment.noDataText.setText(text);
	}

	static void showProgressDialog(MyTicketsFragment fragment, String title, String message) {
		// Shows a cancelable spinner dialog on the host activity and keeps it for
		// dismissProgressDialog.
		fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), title, message);
		fragment.progressDialog.setCancelable(true);
		fragment.progressDialog.setIndeterminate(false);
	}

	static void dismissProgressDialog(MyTicketsFragment fragment) {
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
			fragment.progressDialog = null;
		}
	}
    
	@Override
	public boolean check() {
		// Undoes at most one state per call, edit mode first and then the intent overlay. It
		// returns true when something was undone and false when neither state was active.
		if (editMode) {
			editMode = false;
			rightButton.setBackgroundResource(R.drawable.edit_bg);
			adapter.notifyDataSetChanged();
			return true;
		} else if (intentLayout.getVisibility() == View.VISIBLE) {
			intentLayout.setVisibility(View.GONE);
			return true;
		}
		return false;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_tickets_fragment, container, false);
		titleView = (TextView) view.findViewById(R.id.comm_txt_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("我的票券");
        rightButton = (Button) view.findViewById(R.id.comm_btn_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setBackgroundResource(R.drawable.edit_bg);
        listView = (ListView) view.findViewById(R.id.list_my_Coupons);
        // contentLayout is the list itself, so hiding contentLayout hides the list.
        contentLayout = listView;
        getActivity();
        // Built here rather than in onCreate because its constructor needs the attached activity's
        // inflater. It reads tickets, which onCreate has already created.
        adapter = new TicketAdapter(this);
        listView.setAdapter(adapter);
        
        intentLayout = (LinearLayout) view.findViewById(R.id.lay_intent);
        
        loadingLayout = (LinearLayout) view.findViewById(R.id.lay_loading);
        noDataText = (TextView)loadingLayout.findViewById(R.id.txt_no_data);
        loadingBar = (ProgressBar)loadingLayout.findViewById(R.id.progressBarLoading);
        
        rightButton.setOnClickListener(new EditClickListener(this));
        listView.setOnItemClickListener(new TicketsItemClickListener(this));        
        leftButton = (Button) view.findViewById(R.id.comm_btn_left);
        // inMainFrame is set in onCreate, which runs before onCreateView. When it is false the
        // left button keeps its layout visibility and image, but its listener is set either way.
        if(inMainFrame)
        {
        	leftButton.setVisibility(View.VISIBLE);
        	leftButton.setBackgroundResource(R.drawable.title_menu);
        }
        
        leftButton.setOnClickListener(new TicketsBackClickListener(this));
        
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.debug("onAttach");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Logger.debug("onViewCreated");
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Relies on the arguments set by newInstance; a fragment created without them fails here.
		inMainFrame = getArguments().getBoolean("inMainFrame");
		toast = new Toaster(getActivity());
        ticketService = new CouponService();
        couponStore = new UserDetailRequest();
        // 处理票券数据
        tickets = new ArrayList();

		// An OutOfMemoryError skips the remaining decodes, leaving those bitmaps null. onDestroy()
		// tolerates null.
		try {
			ticketBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon);
			showBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_coupon_show);
			checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_gou);
			hintBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_hui);
        } catch (OutOfMemoryError e) {
        	e.printStackTrace();
        }

	}
    
    
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both branches report to a new TicketsListCallback. When isNetworkAvailable is false,
		// loadDynamicCoupons is used and the comm_no_internet text is shown.
		if(NetworkUtils.isNetworkAvailable(getActivity()))
		{
			// Runs on every resume, so each return to this fragment reloads the coupons.
			ticketService.loadMyCoupons(new TicketsListCallback(this), AppStatusPrefs.getUserId());
		}else{
			ticketService
					.loadDynamicCoupons(new TicketsListCallback(this),
							AppStatusPrefs.getUserId());
			toast.show(getString(R.string.comm_no_internet));
		}
        

	}

	@Override
	public void onPause() {
		super.onPause();
		// Only the flag is cleared here. The rows and rightButton catch up the next time the
		// adapter binds, because getView resets rightButton whenever editMode is false.
		editMode = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Hides the overlay shown by TicketsItemClickListener before it opened the detail screen.
		intentLayout.setVisibility(View.GONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each bitmap is recycled only if it was decoded and is not already recycled, then
		// dropped, so a bitmap left null by a failed decode is skipped.
		if (ticketBitmap!=null&&!ticketBitmap.isRecycled()) {
			ticketBitmap.recycle();
			ticketBitmap = null;
		}
		if (showBitmap!=null&&!showBitmap.isRecycled()) {
			showBitmap.recycle();
			showBitmap = null;
		}
		if (checkBitmap!=null&&!checkBitmap.isRecycled()) {
			checkBitmap.recycle();
			checkBitmap = null;
		}
		if (hintBitmap!=null&&!hintBitmap.isRecycled()) {
			hintBitmap.recycle();
			hintBitmap = null;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

}
