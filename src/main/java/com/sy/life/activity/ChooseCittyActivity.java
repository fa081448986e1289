/*
 * City picker screen built on a Baidu MapActivity. onCreate shows a progress dialog, creates and
 * initialises the shared BMapManager on the application if none exists, and sets up an MKSearch.
 * It builds a location listener that reverse-geocodes each fix and starts a ChooseCityDownLoad
 * thread that reports back through myHandler. The handler fills the list from
 * ChooseCityDownLoad.getListCityInfo(). The geocode result shows the current city, stores the
 * coordinates in "sp_location" and dismisses the dialog. Tapping a row stores the city name and
 * number under "cityinfo", sets Global.hasChooseCity as needed and finishes.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.sy.life.Thread.ChooseCityDownLoad;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.entity.City;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.manager.GetCityListManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 */
public class ChooseCittyActivity extends MapActivity implements
		View.OnClickListener {

	Intent intent;
	Bundle extras;
	VELOApplication app;
	SharedPreferences user_info, city;
	GetCityListManager getCityListManager;
	// 选择城市列表
	ListView lvCity;
	MyBaseAdapter myBaseAdapter;
	// 当前城市
	TextView tvCity;
	LinearLayout linearLoading = null;
	// 百度搜索
	MKSearch mSearch = null;
	LocationListener mLocationListener = null; // onResume时注册此listener，onPause时需要Remove
	private ProgressDialog dialog = null;

	// 城市列表
	List<City> listCity = new ArrayList<City>();

	@Override
	protected void onCreate(Bundle arg0) {
		this.setContentView(R.layout.choosecity);
		super.onCreate(arg0);
		getCityListManager = new GetCityListManager(this);
		user_info = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		dialog = new ProgressDialog(this);
		dialog.setTitle("操作提示");
		dialog.setMessage("正在读取数据,请稍候...");
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		// The dialog is dismissed by the handler once a latitude is stored, or by a successful
		// reverse geocode; being cancelable, the user can also close it.
		dialog.show();

		VELOApplication app = (VELOApplication) this.getApplication();
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(this.getApplication());
			app.mBMapMan.init(VELOApplication.mStrKey,
					new VELOApplication.MyGeneralListener());
		}
		app.mBMapMan.start();

		intent = this.getIntent();
		if (intent == null) {
			intent = new Intent();
		}

		extras = intent.getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		linearLoading = (LinearLayout) this.findViewById(R.id.linearLoading);
		tvCity = (TextView) this.findViewById(R.id.tvCity);
		lvCity = (ListView) this.findViewById(R.id.lvCity);
		lvCity.setCacheColorHint(0);

		// 百度搜索
		mSearch = new MKSearch();
		mSearch.init(app.mBMapMan, new MySearchListener());

		// Only created here; onResume, which runs after onCreate, registers it, and onPause
		// removes it.
		mLocationListener = new LocationListener() {

			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					// Degrees become integer microdegrees and the cast truncates, e.g. 39.9123456
					// gives 39912345.6, stored as 39912345.
					GeoPoint Mypt = new GeoPoint((int) (location.getLatitude() * 1e6),
							(int) (location.getLongitude() * 1e6));
					mSearch.reverseGeocode(Mypt);
				}
			}			
		};
		
		String url=getCityListManager.GetGetCityListURL("SHIYING");
		// The download runs off the UI thread; its list comes back through the static getter once
		// myHandler receives message 3.
		new Thread(new ChooseCityDownLoad(myHandler, url)).start();

		// 列表关联点击事件
		lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The comparison must happen before the saves below, which overwrite "citynum";
				// after the save the two numbers would always match.
				boolean isDiff = true;
				if (listCity.get(arg2).getNumber()
						.equals(Helper.getFromSP(ChooseCittyActivity.this, "cityinfo", "citynum"))) {
					isDiff = false;
				}
				Helper.saveToSP(ChooseCittyActivity.this, "cityinfo", "cityname", listCity.get(arg2).getName());
				Helper.saveToSP(ChooseCittyActivity.this, "cityinfo", "citynum", listCity.get(arg2).getNumber());
				// From the home tab a pick always sets hasChooseCity and relaunches the home
				// screen with CLEAR_TOP; elsewhere the flag is set only when the city actually
				// changed.
				if (VELOApplication.biaoshi == 1) {
					Global.hasChooseCity = true;
					Intent in = new Intent(ChooseCittyActivity.this, V_HomeActivity.class);
					in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ChooseCittyActivity.this.startActivity(in);
					ChooseCittyActivity.this.finish();
				} else {
					System.out.println("");
					if (isDiff) {
						Global.hasChooseCity = true;
					}
					System.out.println("--->" + Global.hasChooseCity);
				}
				ChooseCittyActivity.this.finish();
			}
		});
	}
	
	/**
	 * Created during field initialisation on the UI thread, so handleMessage runs on that thread
	 * and can touch the views.
	 */
	Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			switch (msg.what) {				
			// Only message 3 is handled; a null or empty list shows a retry toast and leaves the
			// list without an adapter.
			case 3:
				listCity = ChooseCityDownLoad.getListCityInfo();
				if (listCity != null && listCity.size() > 0) {
					myBaseAdapter = new MyBaseAdapter();
					lvCity.setAdapter(myBaseAdapter);
				} else {
					Toast.makeText(ChooseCittyActivity.this,
							"获取数据失败,请重试!", 2).show();
				}
				break;
			}
			if (dialog != null) {
				// Without a stored latitude the dialog stays up until the reverse geocode
				// succeeds.
				if (Helper.getFromSP(ChooseCittyActivity.this,
						"sp_location", "lat") != null) {
					dialog.dismiss();
				}
			}		
			super.handleMessage(msg);
		}
	};


	@Override
	public void onClick(View v) {

	}

	/**
	 * Reads listCity directly, so the handler must replace listCity before setting a new adapter;
	 * each row shows only the city name.
	 */
	class MyBaseAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return listCity.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			View v = LayoutInflater.from(ChooseCittyActivity.this).inflate(
					R.layout.choosecity_item, null);
			TextView tvcityname = (TextView) v.findViewById(R.id.tvcityname);
			tvcityname.setText(listCity.get(position).getName() + "");
			return v;
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onPause() {
		// Each pause removes the listener and stops the manager, and onResume re-registers and
		// restarts both, so fixes arrive only while the screen is visible.
		VELOApplication app = (VELOApplication) this.getApplication();
		app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		app.mBMapMan.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		VELOApplication app = (VELOApplication) this.getApplication();
		app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
		app.mBMapMan.start();
		super.onResume();
	}

	public class MySearchListener implements MKSearchListener {

		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
			// On a non-zero error code a toast shows the code, while the loading view and the
			// dialog stay as they are.
			if (error != 0) {
				String str = String.format("错误号：%d", error);
				Toast.makeText(ChooseCittyActivity.this, str, Toast.LENGTH_LONG)
						.show();
				return;
			} else {
				linearLoading.setVisibility(View.GONE);
				tvCity.setText(res.addressComponents.city + "");

				System.out.println(res.addressComponents.city + "           "
						+ Double.valueOf(res.geoPt.getLatitudeE6()) / 1E6
						+ "           "
						+ Double.valueOf(res.geoPt.getLongitudeE6()) / 1E6);

				// Microdegrees are converted back to degrees without trimming, e.g. 39912345 / 1E6
				// gives "39.912345".
				Helper.saveToSP(ChooseCittyActivity.this, "sp_location", "lat",
						(Double.valueOf(res.geoPt.getLatitudeE6()) / 1E6) + "");
				Helper.saveToSP(ChooseCittyActivity.this, "sp_location", "lon",
						(Double.valueOf(res.geoPt.getLongitudeE6()) / 1E6) + "");
				dialog.dismiss();
			}
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {

		}
	}
}
