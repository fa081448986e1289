/*
 * Shows the list of service points and experience stations. On creation it binds an adapter to the
 * list and sends one site request. The request's arguments depend on whether the stored local
 * position is valid. With a valid position it uses mode "1" with latitude, longitude and "1000".
 * Otherwise it uses mode "2" with only the chosen city id. The callback gets this activity and a
 * flag that is true only in city mode.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.life.api.ServerSiteListRequest;
import com.sy.life.util.AppStatusPrefs;

import java.text.DecimalFormat;
import java.util.ArrayList;

/* *********************************************************************
 * Function Description: * 服务点及体验站列表
 * *********************************************************************
 */
public class ServerSiteActivity extends BaseVerticalActivity {
	
	LinearLayout loadingLayout;
	
	//工具标题
	private TextView titleView;
	
	//服务点列表
	private ListView siteList;
	ServerSiteAdapter siteAdapter;
	/**
	 * Created empty in onCreate before any request is sent, so it is never null once the request
	 * is under way.
	 */
	ArrayList sites;
	DecimalFormat decimalFormat = new DecimalFormat("#.0");
	
	//信息接口
	ServerSiteListRequest siteApi;
	
	//服务点加载模式
	String siteMode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		//设置窗口视图
		setContentView(R.layout.server_site);
		
		//初始化信息接口及服务点列表
		siteApi = new ServerSiteListRequest();
		sites = new ArrayList();
		
		//获取加载布局
		loadingLayout = (LinearLayout)findViewById(R.id.lay_loading);
		
		titleView = (TextView)findViewById(R.id.comm_txt_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("服务点及体验站");
		
		//设置服务点列表适配器
		siteList = (ListView)findViewById(R.id.list_server_site);
		siteAdapter = new ServerSiteAdapter(this);
		siteList.setAdapter(siteAdapter);
			
		//如果本地地址有效，则使用本地地址
		if (AppStatusPrefs.isLocalValid()){
			
			// Local mode sends coordinates and "1000" and leaves the city argument empty.
			siteMode = "1";
			siteApi.requestServerSites(new ServerSiteListLoadCallback(this, false), siteMode, AppStatusPrefs.getLocalLat(), AppStatusPrefs.getLocalLon(), "1000" ,"");
			
		}else{
			
			// City mode leaves the three location arguments empty and sends only the chosen city
			// id.
			siteMode = "2";
			siteApi.requestServerSites(new ServerSiteListLoadCallback(this, true), siteMode, "", "", "", AppStatusPrefs.getChooseCityId());
			
		}
		
	}
	
}
