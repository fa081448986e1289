/*
 * Base activity for screens with the bottom tab bar that also drive Baidu location updates.
 * onCreate wires the tab icons to onClick, creates and initialises the shared BMapManager on the
 * application if none exists, then calls doLocate. doLocate chooses a listener by whether a city
 * number is stored under "cityinfo". Without one, the listener saves each fix to "sp_location" and
 * may call gotoGetCityThread. With one, it saves the fix and calls gotoCenter; both hooks are
 * empty here so subclasses can override them. Tab switches and the back key use
 * VELOApplication.biaoshi as the index of the current tab.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.mobclick.android.MobclickAgent;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;

public class BaseLocateActivity extends V_BaseActivity {
	
	/**
	 * Static, so every instance shares it; while it is true, a fix that arrives with no stored
	 * city number triggers gotoGetCityThread.
	 */
	public static boolean wwwww = true;	
	LocationListener mLocationListener = null;

	// 首页使用
	protected ImageView imageViewShouYe = null;
	// 附近使用
	protected ImageView imageViewNearby = null;
	// 搜索使用
	protected ImageView imageViewSearch = null;
	// 个人分享使用
	protected ImageView imageViewMyCenter = null;
	// 设置使用
	protected ImageView imageViewSetting = null;
	VELOApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs right after super.onCreate, so the tab bar is found only if the content view is
		// already set by then.
		findViewById();
		app = (VELOApplication) getApplication();
		// The manager is created once per application process; later activities reuse
		// app.mBMapMan, which doLocate needs to be non-null.
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(this.getApplication());
			app.mBMapMan.init(
					VELOApplication.mStrKey,
					new VELOApplication.MyGeneralListener());
		}
		this.doLocate();

	}

	protected void doLocate() {
		if (this.notLocate()) {

			app = (VELOApplication) this.getApplication();
			/**
			 * 定义mLocationListener并实现onLocationChanged方法，
			 * 然后通过requestLocationUpdates注册；
			 * 不需要监听位置改变时，在onPause处remove
			 */
			mLocationListener = new LocationListener() {

				@Override
				public void onLocationChanged(Location location) {
					if (location != null) {
						GeoPoint pt = new GeoPoint(
								(int) (location.getLatitude() * 1e6),
								(int) (location.getLongitude() * 1e6));
						String lat = String.valueOf(location.getLatitude());
						String lon = String.valueOf(location.getLongitude());
						// A coordinate string longer than 16 characters is cut to 10 characters
						// for lat and 11 for lon, e.g. "39.91234567890123" becomes "39.9123456"
						// and "116.40412345678901" becomes "116.4041234".
						if (lat.length() > 16) {
							lat = lat.substring(0, 10);
						}
						if (lon.length() > 16) {
							lon = lon.substring(0, 11);
						}
						Helper.saveToSP(BaseLocateActivity.this,
								"sp_location", "lat", lat);
						Helper.saveToSP(BaseLocateActivity.this,
								"sp_location", "lon", lon);
						// The city lookup is requested only while no city has been stored, so each
						// fix does not start a new lookup once a city is saved.
						if (getCityNum() == null && wwwww) {
							gotoGetCityThread(lat, lon);
						}
					}
				}
			};
			// In this branch the listener is registered only here, because onResume and onPause
			// skip registration when no city number is stored.
			app.mBMapMan.getLocationManager().requestLocationUpdates(
					mLocationListener);
			// 设置位置更新的通知间隔
			app.mBMapMan.getLocationManager().setNoitifyInternal(10, 10);
			app.mBMapMan.start();
		} else {
			// This listener is not registered here; onResume, which runs after onCreate, registers
			// it because a city number is stored in this branch.
			mLocationListener = new LocationListener() {

				@Override
				public void onLocationChanged(Location location) {
					if (location != null) {
						GeoPoint pt = new GeoPoint(
								(int) (location.getLatitude() * 1e6),
								(int) (location.getLongitude() * 1e6));
						String lat = String.valueOf(location.getLatitude());
						String lon = String.valueOf(location.getLongitude());
						if (lat.length() > 16) {
							lat = lat.substring(0, 10);
						}
						if (lon.length() > 16) {
							lon = lon.substring(0, 11);
						}
						Helper.saveToSP(BaseLocateActivity.this,
								"sp_location", "lat", lat);
						Helper.saveToSP(BaseLocateActivity.this,
								"sp_location", "lon", lon);
						System.out.println("lat-->" + lat + "lon-->" + lon);
						gotoCenter(location);
					}
				}
			};

			if (app != null) {
				if (app.mBMapMan != null) {
					if (app.mBMapMan.getLocationManager() != null) {
						app.mBMapMan.getLocationManager().setNoitifyInternal(10,
								10);
					}
				}
			}
		}

	}

	/**
	 * Returns true exactly when "cityinfo"/"citynum" is absent, i.e. no city has been chosen yet.
	 */
	private boolean notLocate() {
		String citynum = Helper.getFromSP(this, "cityinfo", "citynum");
		if (citynum == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取城市信息
	 * 
	 * @param lat
	 * @param lon
	 */
	protected void gotoGetCityThread(String lat, String lon) {

	}

	protected void gotoCenter(Location location) {

	}
	


	/**
	 * Layouts without R.id.layout_buttom leave all five image fields null and register no click
	 * listeners.
	 */
	private void findViewById() {
		View v = this.findViewById(R.id.layout_buttom);
		if (v != null) {
			imageViewShouYe = (ImageView) v.findViewById(R.id.imageViewShouYe);
			imageViewNearby = (ImageView) v.findViewById(R.id.imageViewNearby);
			imageViewSearch = (ImageView) v.findViewById(R.id.imageViewSearch);
			imageViewMyCenter = (ImageView) v
					.findViewById(R.id.imageViewMyCenter);
			imageViewSetting = (ImageView) v.findViewById(R.id.imageViewSetting);
			imageViewShouYe.setOnClickListener(this);
			imageViewNearby.setOnClickListener(this);
			imageViewSearch.setOnClickListener(this);
			imageViewMyCenter.setOnClickListener(this);
			imageViewSetting.setOnClickListener(this);
		}

	}

	/**
	 * The superclass handles the click first; every tab except search also clears Global.cityid.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.imageViewShouYe:
			this.switchBetweenHome(V_HomeActivity.class, 1);
			MobclickAgent.onEvent(mContext, "Event_2_1");
			Global.cityid = null;
			break;
		case R.id.imageViewNearby:
			this.switchBetweenHome(V_NearByActivity.class, 2);
			MobclickAgent.onEvent(mContext, "Event_2_2", "Button");
			Global.cityid = null;
			break;
		case R.id.imageViewSearch:
			this.switchBetweenHome(V_SearchActivity.class, 3);
			MobclickAgent.onEvent(mContext, "Event_2_3");
			break;
		case R.id.imageViewMyCenter:
			MobclickAgent.onEvent(mContext, "Event_2_4");
			// A stored user name counts as logged in; without one, the login screen opens with
			// Global.logintype set to "mycenter" instead of switching tabs.
			String isLogin = Helper.getFromSP(this, "userinfo", "name");
			if (isLogin != null) {
				VELOApplication.isBuserGo = 101;
				this.switchBetweenHome(V_MyCenterActivity.class, 4);
			} else {
				Global.logintype = "mycenter";
				this.intent.setClass(this, V_LoginActivity.class);
				this.startActivity(intent);
			}
			Global.cityid = null;
			break;
		case R.id.imageViewSetting:
			System.out.println("event setting:Event_2_5");
			MobclickAgent.onEvent(mContext, "Event_2_5");
			this.switchBetweenHome(V_SettingActivity.class, 5);
			Global.cityid = null;
			break;
		}

	}

	/**
	 * 在首页，附近，搜索，个人中心，设置，页面之间进行转换
	 * 
	 * @param c
	 *            要转换的页面
	 * @param nowIndex
	 *            页面标识
	 */
	private void switchBetweenHome(Class c, int nowIndex) {
		// Tapping the tab that is already current does nothing, e.g. with biaoshi 1 the home icon
		// starts no activity. biaoshi is reset to 0 and the new index is not written here.
		if (VELOApplication.biaoshi != nowIndex) {
			VELOApplication.biaoshi = 0;
			this.intent.setClass(this, c);
			/**
			 * 跳转到当前页面时清空任务栈中已有的该页面实例
			 */
			this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			this.overridePendingTransition(0, 0);
		}
	}

	@Override
	protected void onPause() {
		// Listener removal and the manager stop happen only when a city is stored; the listener
		// registered in doLocate's first branch stays active until onDestroy.
		if (!this.notLocate()) {
			VELOApplication app = (VELOApplication) this.getApplication();
			if (mLocationListener != null) {
				app.mBMapMan.getLocationManager().removeUpdates(
						mLocationListener);
			}
			app.mBMapMan.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (!this.notLocate()) {
			VELOApplication app = (VELOApplication) this.getApplication();
			if (mLocationListener != null) {
				app.mBMapMan.getLocationManager().requestLocationUpdates(
						mLocationListener);
			}
			app.mBMapMan.start();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		VELOApplication app = (VELOApplication) this.getApplication();
		// Removes the listener whichever branch doLocate took, which covers the case onPause
		// skips; the manager itself is not stopped here.
		if (mLocationListener != null && app.mBMapMan != null
				&& app.mBMapMan.getLocationManager() != null) {
			app.mBMapMan.getLocationManager().removeUpdates(
					mLocationListener);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// On the home tab, back shows the exit dialog and returns false without calling the
			// superclass.
			if (VELOApplication.biaoshi == 1) {
				baseActivityManager.showExitDialog(this);
				break;
			}
			// On any other tab, back first returns to the home screen with CLEAR_TOP, then falls
			// through into default.
			this.intent.setClass(this, V_HomeActivity.class);
			this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			this.overridePendingTransition(0, 0);
			// 继续交给父类处理返回键
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
	
	
	
}
