/*
 * Lists merchants that match a category or business-area keyword, in pages of 15, and can show
 * them as markers on a Baidu map. onCreate reads the keyword from bundle b, sets type to 1 or 2
 * and calls gotoBUserListByLandmar, whose thread answers through handler. Message 1 appends the
 * page to listBuserinfo, manages the "more" footer and loadingState, and starts one
 * GetLatLongtiThread per merchant to convert its coordinates; message 4 adds one converted
 * GeoPoint and rebuilds the overlay. formalorder and laterorder hold thread ids in request order
 * and in arrival order, which lets OverItemT.onTap map a marker back to its merchant.
 */
package com.sy.life.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.mobclick.android.MobclickAgent;
import com.sy.life.R;
import com.sy.life.Thread.GetBUserListByLandmar;
import com.sy.life.Thread.GetLatLongtiThread;
import com.sy.life.adapter.NearByDiChanListAdapter;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.entity.Buserinfo;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;
import com.sy.life.manager.V_SearchBuserManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/*通过搜索进入查看商户列表界面*/
public class V_SearchBuserListActivity extends BaseLocateActivity implements
		AbsListView.OnScrollListener {
	Buserinfo buserinfo = new Buserinfo();
	V_SearchBuserManager searchBuserManager;
	String kword;
	/**
	 * 1 means kword is a category and 2 means a business area; it is sent in the list URL.
	 */
	int type;
	TextView tvTitle;
	LinearLayout linearLayoutMap;
	ImageView ivMap;
	private View moreView;
	List<Buserinfo> listBuserinfo = new ArrayList<Buserinfo>();
	ListView lvGetBUserListByLandmark;
	String cityid;
	NearByDiChanListAdapter nearByDiChanListAdapter = null;

	/*************************** 百度地图 ***************************/
	public MapView mMapView;
	Drawable marker;
	GeoPoint Mypt;
	public List<GeoPoint> listGeoPoints = new ArrayList<GeoPoint>();
	MyLocationOverlay mLocationOverlay = null; 
	public View mPopView = null;
	MKSearch mSearch = null;
	LocationListener mLocationListener = null;
	/**
	 * Ids of the conversion threads, appended in the same order as merchants are appended to
	 * listBuserinfo, so an index here equals an index in listBuserinfo.
	 */
	ArrayList<Long> formalorder = new ArrayList<Long>();
	/**
	 * Ids taken from message 4 in arrival order; index j lines up with listGeoPoints and with
	 * overlay item j.
	 */
	ArrayList<Long> laterorder = new ArrayList<Long>();

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				List<Buserinfo> listBuserinfoTmp = GetBUserListByLandmar
						.getlistBuserinfo();
				// A null or empty page ends paging: the footer is removed, loadingState is cleared
				// and a toast says there are no merchants nearby.
				if (listBuserinfoTmp != null && listBuserinfoTmp.size() > 0) {
					System.out.println("listBuserinfoTmp-------->"
							+ listBuserinfoTmp.size());
					for (int i = 0; i < listBuserinfoTmp.size(); i++) {
						listBuserinfo.add(listBuserinfoTmp.get(i));
					}
					// The page size is 15, so more than 14 means a full page and perhaps more
					// data. Example: 15 results keep the footer and allow another load; 9 results
					// remove it.
					if (listBuserinfoTmp.size() > 14) {
						loadingState = true;
						if (lvGetBUserListByLandmark.getFooterViewsCount() == 0) {
							lvGetBUserListByLandmark.addFooterView(moreView);
						}
					} else {
						lvGetBUserListByLandmark.removeFooterView(moreView);
						loadingState = false;
					}
					// The list is refreshed before the coordinate threads start, so rows show
					// before any markers do.
					nearByDiChanListAdapter.notifyDataSetChanged();
					
					for(int j = 0; j < listBuserinfoTmp.size(); j++){
						// log takes getLatitude and lat takes getLongitude, and they go to
						// Url.url_getConverUrl in that order.
						double log = Double.parseDouble(listBuserinfoTmp.get(j).getLatitude());
						double lat = Double.parseDouble(listBuserinfoTmp.get(j).getLongitude());
						Thread t = new GetLatLongtiThread(handler,Url.url_getConverUrl(log+"", lat+""));
						// The id is stored before start, in merchant order, so the tap lookup can
						// find it.
						formalorder.add(t.getId());
						t.start();
					}
				} else {
					lvGetBUserListByLandmark.removeFooterView(moreView);
					loadingState = false;
					Toast.makeText(V_SearchBuserListActivity.this, "该附近没有商户!",
							Toast.LENGTH_LONG).show();
				}
				break;
			case 4:
				/*************************** 百度地图开始 ***************************/
				GeoPoint p = (GeoPoint) msg.obj;
				// onTap expects this id to match one stored in formalorder.
				Long id = msg.getData().getLong("id");
				laterorder.add(id);
				listGeoPoints.add(p);
				// The overlay is rebuilt from every point so far on each arrival, so the marker
				// set grows by one per reply.
				mMapView.getOverlays().clear();
				mMapView.getOverlays().add(new OverItemT(marker,V_SearchBuserListActivity.this));
				// The map centres on the first point that arrived, not on the newest one.
				mMapView.getController().animateTo(listGeoPoints.get(0));// 将该点设置为地图的中心点
				/*************************** 百度地图结束 ***************************/
				break;
			}
			// Called for both message types, so the dialog closes after the list reply and again
			// after each coordinate reply.
			dismissPd();
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.v_searchbuserlist);
		super.onCreate(savedInstanceState);

		moreView = LayoutInflater.from(this).inflate(R.layout.loading, null);
		searchBuserManager = new V_SearchBuserManager(this);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		linearLayoutMap = (LinearLayout) findViewById(R.id.linearLayoutMap);
		/*************************** 初始化百度地图 ***************************/
		VELOApplication app = (VELOApplication) this.getApplication();
		// The map manager is created and initialised once per application and kept on it; start
		// and initMapActivity still run on every onCreate.
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(getApplication());
			app.mBMapMan.init(VELOApplication.mStrKey,
					new VELOApplication.MyGeneralListener());
		}

		app.mBMapMan.start(); // 如果使用地图SDK，请初始化地图Activity
		super.initMapActivity(app.mBMapMan);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.setBuiltInZoomControls(true);
		mMapView.setDrawOverlayWhenZooming(true);// 设置在缩放动画过程中也显示overlay,默认为不绘制
		mMapView.getController().setZoom(16);// 设置地图的级别
		mLocationListener = new LocationListener() {
			public void onLocationChanged(Location location) {
				if (location != null) {
					Mypt = new GeoPoint((int) (location.getLatitude() * 1E6),
							(int) (location.getLongitude() * 1E6));
				}
			}
		};
		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		mMapView.getOverlays().add(mLocationOverlay); 
		marker = getResources().getDrawable(R.drawable.mark);
		// The marker needs bounds before it can be drawn; they are set to its own size.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());
		mPopView = LayoutInflater.from(this).inflate(R.layout.popview, null);
		// The popup is added once with no anchor point and kept hidden until a marker tap moves it
		// to that marker.
		mMapView.addView(mPopView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.BOTTOM_CENTER));
		mPopView.setVisibility(View.GONE);
		/*************************** 初始化百度地图结束 ***************************/

		ivMap = (ImageView) findViewById(R.id.ivMap);
		ivMap.setOnClickListener(myOnClickListener);

		lvGetBUserListByLandmark = (ListView) findViewById(R.id.lvGetBUserListByLandmark);
		lvGetBUserListByLandmark.setCacheColorHint(0);//设置了滑动的cache背景色为透明，滑动的时候不再出现灰黑屏
		lvGetBUserListByLandmark.setOnScrollListener(this);
		// The footer is added before setAdapter below, which older ListView versions require.
		lvGetBUserListByLandmark.addFooterView(moreView);

		lvGetBUserListByLandmark
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						try {
							MobclickAgent.onEvent(V_SearchBuserListActivity.this, "Event_6_2");
							// intent and b are inherited fields. Tapping the footer row gives a
							// position equal to listBuserinfo.size(), so get throws and the catch
							// below prints the exception.
							intent.setClass(V_SearchBuserListActivity.this,
									V_BuserNiseActivity.class);
							b.putString("BuserID", listBuserinfo
									.get(arg2).getId().toString().trim());
							b.putString("bcid", null);
							intent.putExtras(b);
							startActivity(intent);
							Toast.makeText(V_SearchBuserListActivity.this, "商户详情",
									Toast.LENGTH_LONG).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

		// Both keywords are copied out before the bundle keys are set to null below.
		String keyword_fenlei = b.getString("keyword_fenlei");
		String keyword_shangquan = b.getString("keyword_shangquan");
		cityid = b.getString("simulate_city");
		System.out.println("cityid------------>"+cityid);
		// cityid ends up as Global.cityid, or as the stored city number when that is null.
		cityid = Global.cityid;
		System.out.println("cityid------------>"+cityid);
		if (cityid == null) {
			cityid = Helper.getFromSP(this, "cityinfo", "citynum");
		}

		// The category takes priority when both keywords are present; if neither is set, no
		// request is sent.
		if (b.getString("keyword_fenlei") != null) {
			tvTitle.setText(b.getString("keyword_fenlei"));//将字样修改为要搜索的分类
			System.out.println("keyword_fenlei----------->"+b.getString("keyword_fenlei"));
			b.putString("keyword_fenlei", null);
			type = 1;
			kword = keyword_fenlei;
			// The request starts before the adapter is set, but handler runs on the main thread,
			// so its reply cannot be handled until onCreate has returned and the adapter exists.
			gotoBUserListByLandmar();
		} else if (b.getString("keyword_shangquan") != null) {
			type = 2;
			kword = keyword_shangquan;
			tvTitle.setText(b.getString("keyword_shangquan"));//将字样修改为要搜索的商圈
			System.out.println("keyword_shangquan----------->"+b.getString("keyword_shangquan"));
			b.putString("keyword_shangquan", null);
			b.putString("simulate_city", null);
			gotoBUserListByLandmar();
		}

		nearByDiChanListAdapter = new NearByDiChanListAdapter(this,listBuserinfo);// 商户列表
		lvGetBUserListByLandmark.setAdapter(nearByDiChanListAdapter);
	}

	// 点击切换界面
	View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ivMap:
				// Switches between the map and the list: one is shown, the other hidden, and the
				// icon and analytics event follow.
				if (linearLayoutMap.getVisibility() == View.GONE) {
					MobclickAgent.onEvent(V_SearchBuserListActivity.this, "Event_6_2_1");
					ivMap.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.icon_list));
					linearLayoutMap.setVisibility(View.VISIBLE);
					lvGetBUserListByLandmark.setVisibility(View.GONE);
				} else {
					MobclickAgent.onEvent(V_SearchBuserListActivity.this, "Event_6_2_2");
					ivMap.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.icon_map));
					linearLayoutMap.setVisibility(View.GONE);
					lvGetBUserListByLandmark.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};

	private void gotoBUserListByLandmar() {
		// The keyword is URL-encoded and the page size is 15, which matches the more-than-14 check
		// in the handler.
		String url = searchBuserManager.GetBUserListSearchURL("SHIYING", URLEncoder.encode(kword), type, cityid, page, 15);
		new GetBUserListByLandmar(handler, url).start();
	}

	@Override
	protected void onResume() {
		VELOApplication.biaoshi = 3;
		imageViewSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_1));
		super.onResume();
	}

	/*
	 * 这一个地图程序是否显示路线
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// Back always finishes this screen; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
	
	
	/**
	 * The next page to request; it starts at 1 and each end-of-list load increases it by one.
	 */
	int page = 1;
	/**
	 * True only after a full page arrives; it allows one more load.
	 */
	boolean loadingState = false;
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 0 is the idle scroll state, so a load is only checked once scrolling stops.
		if (scrollState == 0) {
			System.out.println(view.getLastVisiblePosition() + "  "+ view.getCount());
			// getCount includes the footer, so this matches when the footer row is the last one
			// visible.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)
					&& loadingState) {
				// Cleared before the request, so further idle events cannot ask for the same page
				// again before handler sets it back.
				loadingState = false;
				page++;
				gotoBUserListByLandmar();
				Toast.makeText(V_SearchBuserListActivity.this,"载入后" + 15 + "条数据...", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/************************************ 百度地图服务-开始 ****************************************/
	class OverItemT extends ItemizedOverlay<OverlayItem>{
		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
		private Context mContext;
		private Drawable marker;
		public int ACTION_MOVE = 0;
		
		/**
		 * Makes one untitled item per point in listGeoPoints; populate runs only when there is at
		 * least one point.
		 */
		public OverItemT(Drawable marker, Context context){
			super(boundCenterBottom(marker));
			this.marker = marker;
			mContext = context;
			if(listGeoPoints!=null&&listGeoPoints.size()>0){
				for(int i = 0; i < listGeoPoints.size(); i++){
					System.out.println(listGeoPoints.get(i).getLatitudeE6()+"");
					mGeoList.add(new OverlayItem(listGeoPoints.get(i),"",""));
				}
				populate();//此时自动调用createItem方法
			}
		}
		
		@Override
		public void draw(Canvas canvas,MapView mapView,boolean shadow){
			Projection projection = mapView.getProjection();
			// Titles are drawn 30 px left of each point, in reverse order, and super.draw then
			// draws the markers over them.
			for(int index = size() - 1;index >= 0 ;index--){
				//遍历该Overlay所包括的Item
				OverlayItem overLayItem = getItem(index);
				//把该item绘制到地图上去
				String title = overLayItem.getTitle();
				//将GeoPoint类型的数据转换为Point类型
				Point point = projection.toPixels(overLayItem.getPoint(), null);
				//绘制到画布上
				Paint paintText = new Paint();
				paintText.setColor(Color.BLUE);
				paintText.setTextSize(15);
				canvas.drawText(title, point.x - 30, point.y, paintText);
			}
			super.draw(canvas, mapView, shadow);
			boundCenterBottom(marker);
		}
		
		@Override
		protected OverlayItem createItem(int i){
			return mGeoList.get(i);
		}
		
		@Override
		public int size(){
			return mGeoList.size();
		}
		@Override
		protected boolean onTap(int j){
			// j is the item index, which is arrival order. Example: merchants A, B, C with thread
			// ids 11, 12, 13 whose replies arrive as 12, 11, 13 give laterorder [12, 11, 13];
			// tapping item 0 gives id 12, then i = 1, which is B.
			int i = formalorder.indexOf(laterorder.get(j));
			
			//在此处理item点击事件
			setFocus(mGeoList.get(j));
			GeoPoint pt = mGeoList.get(j).getPoint();
			mMapView.getController().setCenter(pt);
			// The popup is moved to the tapped point, then shown with that merchant's name and
			// address.
			mMapView.updateViewLayout(mPopView, 
					new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, 
							MapView.LayoutParams.WRAP_CONTENT, 
							pt, 
							MapView.LayoutParams.BOTTOM_CENTER));
			mPopView.setVisibility(View.VISIBLE);
			TextView tvName = (TextView) mPopView.findViewById(R.id.tvNAME);
			tvName.setText(listBuserinfo.get(i).getBcname().toString() + "");
			TextView tvAddress = (TextView) mPopView.findViewById(R.id.tvName);
			tvAddress.setText(listBuserinfo.get(i).getAddress().toString());
			// A new listener is set on each tap, replacing the last one, so the detail screen
			// opens for the merchant tapped most recently.
			tvAddress.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					intent.setClass(V_SearchBuserListActivity.this,
							V_BuserNiseActivity.class);
					b.putString("BuserID", listBuserinfo
							.get(i).getId().toString().trim());
					b.putString("bcid", null);
					intent.putExtras(b);
					startActivity(intent);
					Toast.makeText(V_SearchBuserListActivity.this, "商户详情",
							Toast.LENGTH_LONG).show();
				}
			});
			return true;
		}
		
		@Override
		public boolean onTap(GeoPoint arg0, MapView arg1){
			// Any tap on the map hides the popup first, then the base class handles the tap.
			mPopView.setVisibility(View.GONE);
			return super.onTap(arg0, arg1);
		}
	}
	/************************************ 百度地图服务-结束 ****************************************/
}
