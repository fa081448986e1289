/*
 * Shows nearby landmarks and merchants both as a pull-to-refresh list and as markers on a Baidu
 * map. A landmark thread posts message 1 to the handler. The handler fills the shared list, starts
 * one coordinate-conversion thread per entry, then asks for the first merchant page, which comes
 * back as message 2. Each converted point comes back as message 4 and is added to the overlay.
 * formalorder keeps thread ids in list order and laterorder keeps them in arrival order, so a
 * tapped marker can be traced back to its list entry. Scrolling to the bottom loads further pages,
 * with index as the page number.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sy.life.Thread.GetBuserListThread;
import com.sy.life.Thread.GetLandmarkThread;
import com.sy.life.Thread.GetLatLongtiThread;
import com.sy.life.adapter.NearListAdapter;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.entity.Base_ActivityinfoAndDynamicininfo;
import com.sy.life.entity.Base_BuserAndLandmark;
import com.sy.life.entity.Buserinfo;
import com.sy.life.entity.Landmarkinfo;
import com.sy.life.help.Helper;
import com.sy.life.help.PullToRefreshListView;
import com.sy.life.help.Url;
import com.sy.life.manager.NearByManager;

import java.util.ArrayList;
import java.util.List;

public class V_NearByActivity extends BaseLocateActivity implements
		AbsListView.OnScrollListener,
		PullToRefreshListView.OnFinishLoadingListener {

	PullToRefreshListView lvNearby;
	NearListAdapter nearListAdapter = null;

	MyLocationOverlay mLocationOverlay = null;
	public MapView mMapView;

	public View mPopView = null;
	MKSearch mSearch = null;
	LocationListener mLocationListener = null;

	/**
	 * Landmarks come first, then merchant pages are appended. The adapter holds this instance, so
	 * it is changed in place and never reassigned.
	 */
	List<Base_BuserAndLandmark> listBase_BuserAndLandmark = new ArrayList<Base_BuserAndLandmark>();
	List<Landmarkinfo> listLandmarkinfo = new ArrayList<Landmarkinfo>();

	List<Buserinfo> listBuserinfo = new ArrayList<Buserinfo>();

	Drawable marker;
	OverItemT overitemT;

	NearByManager nearByManager;
	AlertDialog ad;
	LinearLayout linearLayoutMap;

	ImageView ivMap;
	GeoPoint Mypt;
	SharedPreferences sp_location;
	private View moreView; // 加载更多页面
	/**
	 * Ids of conversion threads in the same order as listBase_BuserAndLandmark, so an id's index
	 * here is its entry's index in that list.
	 */
	ArrayList<Long> formalorder = new ArrayList<Long>();
	/**
	 * Ids in the order their converted points arrived, which is also the overlay item order
	 * because addItem appends.
	 */
	ArrayList<Long> laterorder = new ArrayList<Long>();
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Landmark results: clearing the combined list here makes each refresh start again
			// from landmarks.
			case 1:
				listBase_BuserAndLandmark.clear();
				listLandmarkinfo = GetLandmarkThread.getlistLandmarkInfo();
				if (listLandmarkinfo != null && listLandmarkinfo.size() > 0) {
					for (int i = 0; i < listLandmarkinfo.size(); i++) {
						listBase_BuserAndLandmark.add(listLandmarkinfo.get(i));
					}
				}

				// A thread's id is recorded before it starts, so its reply can be matched in case
				// 4. A coordinate string that isn't a number makes parseDouble throw inside the
				// handler.
				for (int i = 0; i < listBase_BuserAndLandmark.size(); i++) {

					double lat = Double
							.parseDouble(listBase_BuserAndLandmark.get(i)
									.getLatitude());
					double lon = Double
							.parseDouble(listBase_BuserAndLandmark.get(i)
									.getLongitude());
					Thread thread = new GetLatLongtiThread(handler,
							Url.url_getConverUrl(lat + "", lon + ""));
					formalorder.add(thread.getId());
					thread.start();

				}

				// Merchants are requested only after landmarks are in the list, so merchant
				// entries always follow them.
				getBuserList();
				if (lvNearby.getFooterViewsCount() == 0) {
					lvNearby.addFooterView(moreView);
				}
				lvNearby.onRefreshComplete();
				nearListAdapter.notifyDataSetChanged();

				break;
			case 2:

				listBuserinfo = GetBuserListThread.getlistBuserinfo();
				// An empty merchant page shows the dialog only when index is 1, the first page. An
				// empty later page just drops the loading footer.
				if (listBuserinfo == null || listBuserinfo.size() <= 0) {
					ad.setTitle("操作提示");
					ad.setMessage("很抱歉,您的周边暂时没有服务商户,您可以设置周边距离或者手动定位其他商圈");
					ad.setButton("立即刷新",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									index = 1;
									new GetDataTask().execute();

								}
							});
					ad.setButton2("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							ad.dismiss();
						}
					});
					if (index == 1) {
						ad.show();
					}

					if (lvNearby.getFooterViewsCount() == 1) {
						lvNearby.removeFooterView(moreView);
					}

				} else {
					for (int i = 0; i < listBuserinfo.size(); i++) {
						listBase_BuserAndLandmark.add(listBuserinfo.get(i));
					}

					// Pages are requested 15 at a time, so more than 14 results means a full page.
					// For example, 15 results enable the next scroll load, while 9 results turn it
					// off and remove the footer.
					if (listBuserinfo.size() > 14) {
						loadingState = true;
						if (lvNearby.getFooterViewsCount() == 0) {
							lvNearby.addFooterView(moreView);
						}
					} else {

						lvNearby.removeFooterView(moreView);
						loadingState = false;
					}

					nearListAdapter.notifyDataSetChanged();
					dismissPd();
					// These ids are appended after the landmark ids, so the index in formalorder
					// still matches the index in the list.
					for (int i = 0; i < listBuserinfo.size(); i++) {

						double lat = Double.parseDouble(listBuserinfo.get(i)
								.getLatitude());
						double lon = Double.parseDouble(listBuserinfo.get(i)
								.getLongitude());

						Thread thread = new GetLatLongtiThread(handler,
								Url.url_getConverUrl(lat + "", lon + ""));
						formalorder.add(thread.getId());
						thread.start();

					}

				}
				break;

			// The thread id comes from the message bundle. A reply from a thread whose id is no
			// longer in formalorder, such as one started before a refresh cleared it, is dropped.
			case 4:
				GeoPoint p = (GeoPoint) msg.obj;
				long id = msg.getData().getLong("id");
				if (!formalorder.contains(id)) {
					break;
				}

				// Appending to laterorder in the same step as addItem keeps overlay position n
				// matched with laterorder position n.
				laterorder.add(id);
				overitemT.addItem(p);
				mMapView.getController().animateTo(p);
				break;
			// Code 100 is handled as a network timeout: the refresh indicator is stopped and the
			// user is told to retry.
			case 100:
				lvNearby.onRefreshComplete();
				showToast("网络连接超时,请返回或重新刷新");
				break;

			}

			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.v_nearby);
		super.onCreate(savedInstanceState);
		// 操作提示 框
		nearByManager = new NearByManager(this);
		// One dialog is created here and reused by every empty-result case in the handler.
		ad = new AlertDialog.Builder(this).create();

		sp_location = getSharedPreferences("sp_location", Context.MODE_PRIVATE);
		// 绑定事件listview
		lvNearby = (PullToRefreshListView) findViewById(R.id.lvNearby);

		nearListAdapter = new NearListAdapter(this, listBase_BuserAndLandmark);
		lvNearby.setAdapter(nearListAdapter);
		lvNearby.refreshing();

		// 初始化更多页面
		moreView = LayoutInflater.from(this).inflate(R.layout.loading, null);
		lvNearby.setCacheColorHint(0);
		ivMap = (ImageView) findViewById(R.id.ivMap);
		ivMap.setOnClickListener(myOnClickListener);
		// 初始化mapview
		configMapView();
		// 获取地标数据
		goToGetLandmarkThread();
		lvNearby.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Row 0 of the list is not a data entry, so row position 1 maps to list entry 0.
				int i = position - 1;
				// Any exception here is caught and printed, including an out-of-range index when a
				// row past the data, such as the footer, is tapped.
				try {
					// A numeric id marks a landmark and any other id a merchant. The cast to
					// Landmarkinfo relies on this split.
					if (Helper.isNumeric(listBase_BuserAndLandmark.get(i)
							.getId().trim())) {
						MobclickAgent.onEvent(V_NearByActivity.this,
								"Event_4_1");
						Landmarkinfo land = (Landmarkinfo) listBase_BuserAndLandmark
								.get(i);
						intent.setClass(V_NearByActivity.this,
								SquareMerchantListActivity.class);
						b.putString("square_id",
								listBase_BuserAndLandmark.get(i).getId()
										.toString().trim());
						b.putString("buser_name", land.getName());
						intent.putExtras(b);
						startActivity(intent);

					} else {
						MobclickAgent.onEvent(V_NearByActivity.this,
								"Event_4_2");
						intent.setClass(V_NearByActivity.this,
								V_BuserNiseActivity.class);
						b.putString("BuserID",
								listBase_BuserAndLandmark.get(i).getId()
										.toString().trim());
						b.putString("bcid", null);
						intent.putExtras(b);
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		lvNearby.setOnScrollListener(this);

		lvNearby.setonRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 刷新数据

				index = 1;
				goToGetLandmarkThread();

				formalorder.clear();
				laterorder.clear();

				mMapView.getOverlays().remove(overitemT);
				overitemT = new OverItemT(marker, V_NearByActivity.this);
				mMapView.getOverlays().add(overitemT);

			}

		});
		// This must run after configMapView, which cleared the overlays and loaded marker, so the
		// new overlay sits beside the location overlay.
		mMapView.getOverlays().remove(overitemT);
		overitemT = new OverItemT(marker, this);
		mMapView.getOverlays().add(overitemT);

	}

	// 获取地标线程 加载商圈线程
	private void goToGetLandmarkThread() {

		// The query uses the lat, lon and distance values saved in SharedPreferences. A refresh
		// therefore searches around the stored position, not the live one.
		String LandmarkURL = nearByManager
				.getGetLandmarkURL(
						"SHIYING",
						Helper.getFromSP(V_NearByActivity.this,
								"sp_location", "lat"),
						Helper.getFromSP(V_NearByActivity.this,
								"sp_location", "lon"),
						Helper.getFromSP(V_NearByActivity.this,
								"distance_info", "num"));

		new GetLandmarkThread(handler, LandmarkURL).start();

	}

	/**
	 * 地图初始化
	 */
	private void configMapView() {
		linearLayoutMap = (LinearLayout) findViewById(R.id.linearLayoutMap);

		VELOApplication app = (VELOApplication) getApplication();
		// The map manager is created and initialised once per application and reused by later
		// activities.
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(getApplication());
			app.mBMapMan.init(VELOApplication.mStrKey,
					new VELOApplication.MyGeneralListener());
		}
		app.mBMapMan.start();
		super.initMapActivity(app.mBMapMan);

		// 初始化MapView
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.setBuiltInZoomControls(true);
		mMapView.setDrawOverlayWhenZooming(true);
		mMapView.getController().setZoom(16);
		// 地标定位
		mLocationListener = new LocationListener() {

			public void onLocationChanged(Location location) {
				if (location != null) {
					// Degrees are scaled to integer microdegrees, e.g. 31.2 becomes 31200000.
					Mypt = new GeoPoint(
							(int) (location.getLatitude() * 1E6),
							(int) (location.getLongitude() * 1E6));

				}
			}
		};

		marker = getResources().getDrawable(R.drawable.mark);
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());

		mPopView = LayoutInflater.from(this).inflate(R.layout.popview, null);
		// 81 = bottom | center_horizontal
		mMapView.addView(mPopView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null, 81));
		mPopView.setVisibility(View.GONE);

		// 定位

		mMapView.getOverlays().clear();
		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		mMapView.getOverlays().add(mLocationOverlay);

	}

	/**
	 * Holds one marker per converted point, in arrival order. A tap is mapped back to the shared
	 * list through laterorder and formalorder.
	 */
	class OverItemT extends ItemizedOverlay<OverlayItem> {
		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
		private Drawable marker;
		private Context mContext;
		public int ACTION_MOVE = 0;

		public OverItemT(Drawable marker, Context context) {
			super(boundCenterBottom(marker));

			this.marker = marker;

			mContext = context;

		}

		public void addItem(GeoPoint p) {

			mGeoList.add(new OverlayItem(p, "", ""));

			// populate is called after each add so the base class picks up the new item through
			// size and createItem.
			populate();
		}

		// --------------------------以下是触控屏幕时需要的-----------------------------
		@Override
		public boolean onTouchEvent(MotionEvent event, MapView mapView) {
			final int action = event.getAction();
			final int x = (int) event.getX();
			final int y = (int) event.getY();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				Projection projection = mapView.getProjection();
				projection.fromPixels(x, y);
				break;
			}

			return super.onTouchEvent(event, mapView);
		}

		// -----------------------------------绘图----------------------------------------------------

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			if (!mGeoList.isEmpty()) {

				Projection projection = mapView.getProjection();

				// Each item's title is drawn in blue 30 px left of its projected point, before the
				// base class draws the markers.
				for (int index = size() - 1; index >= 0; index--) {
					OverlayItem overLayItem = getItem(index);

					String title = overLayItem.getTitle();

					Point point = projection.toPixels(overLayItem.getPoint(),
							null);

					Paint paintText = new Paint();
					paintText.setColor(Color.BLUE);
					paintText.setTextSize(15);

					canvas.drawText(title, point.x - 30, point.y, paintText);
				}
				super.draw(canvas, mapView, shadow);

				boundCenterBottom(marker);

			}

		}

		// ------------------调整----------------------------------

		@Override
		protected OverlayItem createItem(int i) {

			return mGeoList.get(i);
		}

		@Override
		public int size() {

			return mGeoList.size();
		}

		@Override
		protected boolean onTap(int position) {

			// Maps the overlay position to a list index through the thread id. For example, if
			// landmark B at list index 1 was converted first, position 0 holds B's id and indexOf
			// returns 1.
			final int i = formalorder.indexOf(laterorder.get(position));
			setFocus(mGeoList.get(position));
			GeoPoint pt = mGeoList.get(position).getPoint();
			mMapView.getController().setCenter(pt);

			// The popup is re-anchored at the tapped point, with gravity 81 placing it bottom and
			// centre.
			mMapView.updateViewLayout(mPopView,
					new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
							MapView.LayoutParams.WRAP_CONTENT, pt, 81));

			mPopView.setVisibility(View.VISIBLE);

			TextView tvName = (TextView) mPopView.findViewById(R.id.tvName);

			Base_BuserAndLandmark s = listBase_BuserAndLandmark.get(i);

			// The same numeric-id rule as the list click decides whether the entry is cast to
			// Landmarkinfo or Buserinfo.
			if (Helper.isNumeric(s.getId().trim())) {

				Landmarkinfo land = (Landmarkinfo) listBase_BuserAndLandmark
						.get(i);

				tvName.setText(land.getName());

			} else {
				Buserinfo bb = (Buserinfo) listBase_BuserAndLandmark.get(i);
				tvName.setText(bb.getBcname().toString());
			}

			// The listener captures i, so clicking the name always opens the entry that was
			// tapped.
			tvName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (Helper.isNumeric(listBase_BuserAndLandmark.get(i)
							.getId().trim())) {
						intent.setClass(V_NearByActivity.this,
								SquareMerchantListActivity.class);
						b.putString("square_id",
								listBase_BuserAndLandmark.get(i).getId()
										.toString().trim());
						intent.putExtras(b);
						startActivity(intent);

					} else {
						MobclickAgent.onEvent(V_NearByActivity.this,
								"Event_4_5");
						intent.setClass(V_NearByActivity.this,
								V_BuserNiseActivity.class);
						b.putString("BuserID",
								listBase_BuserAndLandmark.get(i).getId()
										.toString().trim());
						b.putString("bcid", null);
						intent.putExtras(b);
						startActivity(V_NearByActivity.this.intent);
					}
				}
			});
			return true;
		}

		// --------------------------------------------------------------------------
		@Override
		public boolean onTap(GeoPoint point, MapView mapView) {

			// A tap on the map that does not hit a marker hides the popup.
			mPopView.setVisibility(View.GONE);
			return super.onTap(point, mapView);
		}

	}

	@Override
	protected void onPause() {
		VELOApplication app = (VELOApplication) getApplication();
		// Location updates, the compass and the map manager are stopped here and started again in
		// onResume, so they run only while the activity is in front.
		app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		// 关闭定位与指南针
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();

		app.mBMapMan.stop();
		super.onPause();

	}

	@Override
	// 开启定位
	protected void onResume() {

		VELOApplication app = (VELOApplication) getApplication();
		// 启动定位
		app.mBMapMan.getLocationManager().requestLocationUpdates(
				mLocationListener);

		// 我的位置
		mLocationOverlay.enableMyLocation();
		// 指南针
		mLocationOverlay.enableCompass();

		app.mBMapMan.start();
		// The app-wide flag biaoshi is set to 2 and the nearby tab icon is set to its nearby_1
		// state.
		VELOApplication.biaoshi = 2;
		imageViewNearby.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.nearby_1));
		super.onResume();
	}

	View.OnClickListener myOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.ivMap:
				// The ivMap button switches between the map and the list, and its icon shows the
				// view that a tap would switch to.
				if (linearLayoutMap.getVisibility() == View.GONE) {
					MobclickAgent.onEvent(V_NearByActivity.this, "Event_4_3");
					ivMap.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.icon_list));
					linearLayoutMap.setVisibility(View.VISIBLE);
					lvNearby.setVisibility(View.GONE);
				} else {
					MobclickAgent.onEvent(V_NearByActivity.this, "Event_4_3");
					ivMap.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.icon_map));
					linearLayoutMap.setVisibility(View.GONE);
					lvNearby.setVisibility(View.VISIBLE);
				}
				break;

			}

		}
	};
	/**
	 * loadingState is true only after a full page, and index is the 1-based page number sent with
	 * each merchant request.
	 */
	boolean loadingState = false;
	int index = 1;

	public void finishLoading() {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 判断滚动到底部
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// The last visible position includes the footer row, so loading starts once the footer
			// scrolls into view.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				if (loadingState == true) {
					// The flag is cleared before the request so that repeated idle events don't
					// fetch the same page twice. Case 2 sets it again only after another full
					// page.
					loadingState = false;
					index++;
					getBuserList();
					Toast.makeText(this, "载入后15条数据...", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	// 获取加盟商信息
	private void getBuserList() {

		// Requests page index with 15 entries per page, using the same stored position and
		// distance as the landmark query.
		String url = nearByManager.getGetBuserList("SHIYING", "",
				Helper.getFromSP(this, "sp_location", "lat"),
				Helper.getFromSP(this, "sp_location", "lon"),
				Helper.getFromSP(V_NearByActivity.this, "distance_info", "num"),
				"", "2", index + "", "15", "");

		new GetBuserListThread(handler, url).start();
	}

	private class GetDataTask extends
			AsyncTask<Void, Void, List<Base_ActivityinfoAndDynamicininfo>> {

		@Override
		protected List<Base_ActivityinfoAndDynamicininfo> doInBackground(
				Void... params) {

			return null;
		}

		@Override
		protected void onPostExecute(
				List<Base_ActivityinfoAndDynamicininfo> result) {

			super.onPostExecute(result);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is logged as an analytics event and then handled as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MobclickAgent.onEvent(this, "Event_4_6");
		}
		return super.onKeyDown(keyCode, event);

	}

}
