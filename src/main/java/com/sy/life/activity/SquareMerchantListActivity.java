/*
 * Lists the merchants of one square in a pull-to-refresh list titled with the passed name.
 * onCreate restores the square id and name, builds the adapter and requests the first page through
 * loadMerchants. It then sets up an image loader whose cache may take a quarter of memory; the
 * loader is paused on pause, resumed on resume and released on destroy. Each page result goes to
 * SquareMerchantCallback, which gets this activity and the refresh flag; showError reveals the
 * error layout with a message.
 */
package com.sy.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.api.BuserListByLandmarkService;
import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshListView;

import net.pridera.framework.imgload.ImageCacheParams;
import net.pridera.framework.imgload.ImageLoader;

import java.util.ArrayList;

/* *********************************************************************
 * Function Description: * 广场商家
 * *********************************************************************
 */
public class SquareMerchantListActivity extends BaseVerticalActivity {
	
	//上下文
	Context context;
	
	//广场信息
	private String squareId;
	private String businessName;
	
	//工具标题
	private TextView titleView;
	
	//错误信息布局
	LinearLayout errorLayout;
	TextView errorText;
	
	//商家列表
	PullToRefreshListView listView;
	SquareMerchantAdapter merchantAdapter;
	/**
	 * Created empty in onCreate before the first request is sent.
	 */
	ArrayList merchants;
	
	//商家信息接口
	private BuserListByLandmarkService merchantApi;

	//加载
	int loadPage = 1;
	/**
	 * Starts at 1 and is the page asked for by the first load in onCreate.
	 */
	int pageIndex = 1;
	boolean refreshing = false;
	
	//图片加载器
	ImageLoader imageLoader = null;

	//显示错误信息
	static void showError(SquareMerchantListActivity activity, String message) {
		
		activity.errorLayout.setVisibility(View.VISIBLE);
		// The error layout is only shown here; nothing in this class hides it again.
		activity.errorText.setText(message);
		activity.listView.B();
	}
	
	//加载信息
	final void loadMerchants(boolean isRefresh, final String page) {
		
		//取消未完成的请求
		merchantApi.cancel(1);
		
		// Each request cancels task 1 and sets loadPage to 0 before it starts. isRefresh is sent
		// both to the callback and as "true" or "false".
		loadPage = 0;
        
		//加载信息列表
		merchantApi.getBuserListByLandmark(new SquareMerchantCallback(this, isRefresh), squareId, page, String.valueOf(isRefresh));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		//设置窗口视图
		setContentView(R.layout.square_merchant);
		
		//获取广场编号及名称
		if (savedInstanceState != null) {
			
			squareId = savedInstanceState.getString("square_id");
			businessName = savedInstanceState.getString("buser_name");
			
		} else {
			
            Bundle extras = getIntent().getExtras();
            if(extras != null){
            	
    			// Without extras, the square id and name stay null and are sent and saved as null.
    			squareId = extras.getString("square_id");
    			businessName = extras.getString("buser_name");
            }
		}
		
		//初始化成员变量
		context = this;
		merchants = new ArrayList();
		merchantApi = new BuserListByLandmarkService();
		
		//初始化控件
		titleView = (TextView)findViewById(R.id.comm_txt_title);
		titleView.setText(businessName);
		errorLayout = (LinearLayout)findViewById(R.id.layout_error);
		errorText = (TextView)findViewById(R.id.txt_error_info);
		listView = (PullToRefreshListView)findViewById(R.id.square_merchant_list);
		
		//初始化信息列表
		merchantAdapter = new SquareMerchantAdapter(this);
		listView.j().setAdapter(merchantAdapter);
		listView.r();
		
		//加载商家信息
		loadMerchants(true, String.valueOf(pageIndex));
		
		//设置图片加载设置
        final int thumbSize = getResources().getDimensionPixelSize(R.dimen.image_list_max_width);
        // The cache is named "images" and may use 25% of memory; settings are applied before init.
        final ImageCacheParams cacheParams = new ImageCacheParams(context, "images");
        cacheParams.setMemoryCachePercent(context, .25f);
        // Thumbnails are decoded no larger than the list image width dimension.
        imageLoader = new ImageLoader(context, thumbSize);
        imageLoader.setImageCache(cacheParams);
        imageLoader.setLoadingImage(R.drawable.velo);
        imageLoader.init();
        
		//添加刷新、点击及滚动事件监听器
		listView.a(new SquareRefreshListener(this));
		// Refresh, item click and scroll listeners each get this activity and reach its
		// package-visible fields.
		listView.a(new SquareItemClickListener(this));
		listView.a(new SquareScrollListener(this));
        
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		//释放图片加载器和缓存
		imageLoader.release();
        
        //终止信息加载接口
        merchantApi.cancel();
	}
	
	@Override
	protected void onPause() {
		
		// The loader is paused and its cache cleared while the screen is hidden; onResume only
		// unpauses it, so images load again as rows show.
		super.onPause();
		
		//暂停图片加载
		imageLoader.setPauseWork(true);
		
		//清空图片缓存
		imageLoader.clearCache();
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();

		//恢复图片加载
		imageLoader.setPauseWork(false);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		
		//保存参数
		outState.putString("square_id", squareId);
		// Keys must match those read in onCreate so the square and title survive re-creation.
		outState.putString("buser_name", businessName);
	}
	
}
