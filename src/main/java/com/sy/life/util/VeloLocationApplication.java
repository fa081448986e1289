/*
 * Application base that tracks the device position and turns it into a supported city. onCreate
 * creates two handlers and a connectivity receiver, then starts either Baidu or platform network
 * location. recordLocation stores each fix in memory and in AppStatusPrefs. locateCity starts a
 * polling cycle on appHandler: resolvePendingCity retries every second until currentLocation
 * exists, then reverse-geocodes through Baidu search or a LocationProcessThread, while
 * locateTimeout ends the cycle after 30 seconds. Outcomes reach the listener side as messages on
 * handler, and unregisterReceiver clears both handlers' queues.
 */
package com.sy.life.util;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.net.ConnectivityManager;
import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.cache.EntityCache;
import com.sy.life.entity.City;
import com.sy.life.entity.CityList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.exception.TimeoutException;
import net.pridera.framework.http.HttpClient;
import net.pridera.framework.http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VeloLocationApplication extends VELOApplication {
	static VeloLocationApplication instance;

	private boolean gpsEnabled;
	private boolean networkEnabled;

	/**
	 * Chooses which stack stopLocating stops; onCreate sets it to false before choosing a stack.
	 */
	private boolean useBaiduLocation;
	private LocationManager locationManager;
	Location currentLocation;

	/**
	 * Loaded from the EntityCache in checkCity and stays null until a city name has been resolved.
	 */
	ArrayList cityList;

	private LocationListener baiduLocationListener;

	private LocationListener baiduFallbackListener;

	private boolean baiduInitOk;

	private android.location.LocationListener networkListener;

	private android.location.LocationListener fallbackListener;

	AppMessageHandler handler;

	/**
	 * resolvePendingCity uses Baidu reverse geocoding only when this is LOCATION_API_BAIDU.
	 */
	LocationApi currentLocationApi = LocationApi.LOCATION_API_NONE;
	boolean inChina;
	boolean relocateNeeded;
	boolean locationEnabled;
	boolean googleLocationStarted;
	private AppHandler appHandler;
	private NetworkChangeReceiver networkReceiver;

	public VeloLocationApplication() {
		gpsEnabled = false;
		networkEnabled = false;
		useBaiduLocation = true;
		locationManager = null;
		currentLocation = null;
		cityList = null;
		baiduLocationListener = null;
		baiduFallbackListener = null;
		baiduInitOk = false;
		networkListener = null;
		fallbackListener = null;
		handler = null;
	}

	public final MKSearch getSearch() {
		// Created lazily once and then reused, so the init call in resolvePendingCity acts on the
		// same object that startBaiduLocation created.
		return mkSearch == null ? mkSearch = new MKSearch() : mkSearch;
	}

	/**
	 * Removes only the fallback listener of the stack in use; the main Baidu and network listeners
	 * stay registered until their stop methods or onTerminate run.
	 */
	public final void stopLocating() {
		Log.v("VeloLocationApplication", "destoryGetCurrentLocation");
		if (useBaiduLocation) {
			if (mBMapMan != null && baiduFallbackListener != null) {
				mBMapMan.getLocationManager().removeUpdates(
						baiduFallbackListener);
			}
		} else {
			if (locationManager != null && fallbackListener != null) {
				locationManager.removeUpdates(fallbackListener);
			}
		}
	}

	static void saveLocation(Location location) {
		// Stored as the text form of the double, for example 31.2.
		AppStatusPrefs.putString2("local_lat",
				new StringBuilder(String.valueOf(location.getLatitude())).toString());
		AppStatusPrefs.putString2("local_lon",
				new StringBuilder(String.valueOf(location.getLongitude())).toString());
	}

	// Resolves the city of the location, stores it and optionally notifies the handler
	static void checkCity(VeloLocationApplication application,
			Location location, boolean notify) {
		// Makes a network request and waits for the reply, so this runs on the calling thread for
		// the length of the request.
		String cityName = reverseGeocodeCity(location);
		Log.v("checkCity", new StringBuilder(String.valueOf(notify)).append(
				cityName == null ? "" : cityName).toString());
		// Any non-null name counts as found, including the empty string given for countries other
		// than CN and JP; findCity then returns null, yet message 0 is still sent with a null
		// city.
		boolean found = cityName != null;
		City city;
		if (found) {
			try {
				// The cached list is reloaded on every call; if the read fails, the previous list
				// is kept.
				application.cityList = ((CityList) new EntityCache(new CityList())
						.read(null)).mListCity;
			} catch (DatabaseException e) {
				e.printStackTrace();
			}
			city = findCity(application.cityList, cityName);
			if (city != null) {
				saveCity(city);
				Log.v("[Local City]", new StringBuilder(String.valueOf(city.id))
						.append(" ").append(city.name).toString());
			}
		} else {
			city = null;
		}
		// Without notify, the city is only stored. With notify, a registered listener is told the
		// outcome and locating stops.
		if (notify) {
			if (application.cityResultListener != null) {
				if (found) {
					// what 0 carries the City, which may be null; what 1 means no name could be
					// resolved.
					Message message = application.handler.obtainMessage(0);
					message.obj = city;
					message.sendToTarget();
				} else {
					application.handler.obtainMessage(1).sendToTarget();
				}
			}
			application.stopLocating();
		}
	}

	static City findCity(ArrayList cityList, String cityName) {
		if (cityList == null || cityList.size() == 0 || cityName == null
				|| "".equals(cityName))
			return null;
		City vCity = null;
		for (Iterator iter = cityList.iterator(); iter.hasNext();) {
			City city = (City) iter.next();
			// Matches when the resolved name contains an entry's name, so a resolved X市 matches an
			// entry X. The first match in list order wins, and a copy of it is returned.
			if (cityName.contains(city.name)) {
				vCity = new City();
				vCity.id = city.id;
				vCity.name = city.name;
				vCity.show = city.show;
				return vCity;
			}
		}
		return null;
	}

	private static String reverseGeocodeCity(Location location) {
		String result = null;
		if (location != null) {
			String city = "";
			String country = "";
			HashMap params = new HashMap();
			// Sent as latitude,longitude, for example 31.2,121.5.
			params.put("latlng", (new StringBuilder(String.valueOf(location
					.getLatitude()))).append(",").append(location.getLongitude()).toString());
			params.put("sensor", "false");
			params.put("language", "zh");
			params.put("region", "es");
			try {
				HttpResponse res = HttpClient
						.get("http://maps.googleapis.com/maps/api/geocode/json",
								params);
				// A non-200 HTTP code or a non-OK API status returns null, the same result as a
				// null location.
				int code = Integer.parseInt(res.getCode());
				if (code != 200)
					return result;
				String json = res.getBody();
				JSONObject obj = new JSONObject(json);
				String status = obj.getString("status");
				if (!status.equals("OK"))
					return result;
				JSONArray results = obj.getJSONArray("results");
				// Only the first result is read; an empty array throws JSONException, which leaves
				// the result null.
				JSONObject result2 = results.getJSONObject(0);
				JSONArray compoents = result2
						.getJSONArray("address_components");
				// Each component's short_name sets the country when it is CN or JP, and every
				// component whose first type contains locality is appended to the city text.
				for (int i = 0; i < compoents.length(); i++) {
					JSONObject compoent = compoents.getJSONObject(i);
					String name = compoent.getString("short_name");
					if (name.equals("CN") || name.equals("JP")) {
						country = name;
					}

					JSONArray types = compoent.getJSONArray("types");
					String type = types.getString(0);
					if (type.contains("locality")) {
						city += name;
					}
				}
				// JP maps to the fixed name 日本, CN to the collected locality text, and any other
				// country to an empty string.
				if (country.equals("JP")) {
					result = "日本";
				} else if (country.equals("CN")) {
					result = city.toString().equals("") ? "" : city.toString();
				} else {
					result = "";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			} catch (ErrorCodeException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	static void saveCity(City city) {
		AppStatusPrefs.putString2("local_city_id", city.id);
		AppStatusPrefs.putString2("local_city_name", city.name);
		AppStatusPrefs.putInt2("local_city_show", city.show);
		// A city with a null id is stored as unsupported.
		AppStatusPrefs.setLocalCitySupport(city.id != null);
	}

	static void logLocateFailed() {
		Log.v("[Location]", "Fail to Location!");
	}

	static void logCannotLocate() {
		Log.v("[Location]", "Can Not Location!");
	}

	private MKSearch mkSearch;
	public RouteResultListener routeResultListener;
	CityResultListener cityResultListener;

	// Records a fix: the source in use and the position, which stays valid until the network is lost
	void recordLocation(Location location, LocationApi api) {
		currentLocation = location;
		currentLocationApi = api;
		saveLocation(location);
		// Every source other than Baidu, including LOCATION_API_NONE, is recorded as Google.
		AppStatusPrefs.setLocalApi(api == LocationApi.LOCATION_API_BAIDU ? "Baidu" : "Google");
		AppStatusPrefs.setLocalValid(true);
	}

	// Whether the stored position lies in China's bounding box (3.86-53.56 N, 73.66-135.05 E)
	static boolean isInChinaByLocation() {
		try {
			double lat = Double.parseDouble(AppStatusPrefs.getLocalLat());
			double lon = Double.parseDouble(AppStatusPrefs.getLocalLon());
			return lat >= 3.86 && lat <= 53.56 && lon >= 73.66 && lon <= 135.05;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	boolean needsRelocate() {
		return currentLocation == null;
	}

	boolean hasValidLocation() {
		// Requires both an in-memory fix and the persisted valid flag; recordLocation sets both.
		return currentLocation != null && AppStatusPrefs.isLocalValid();
	}

	void startBaiduLocation() {
		if (mBMapMan == null) {
			mBMapMan = new BMapManager(getApplicationContext());
		}
		// init must succeed before any location-manager call; on failure nothing is requested and
		// currentLocationApi and locationEnabled are left unchanged.
		baiduInitOk = mBMapMan.init(mStrKey, new BaiduGeneralListener(this));
		if (baiduInitOk) {
			mBMapMan.getLocationManager().setNotifyInternal(10, 5);
			mBMapMan.getLocationManager().enableProvider(1);
			mBMapMan.getLocationManager().setLocationCoordinateType(1);
			// Creates the search object early so that resolvePendingCity can init it later.
			getSearch();
		} else {
			logCannotLocate();
		}
		Log.v("[Location]", "openBaiduLocation");
		if (baiduInitOk) {
			baiduLocationListener = new BaiduLocationListener(this);
			mBMapMan.getLocationManager().requestLocationUpdates(
					baiduLocationListener);
			mBMapMan.start();
			currentLocationApi = LocationApi.LOCATION_API_BAIDU;
			locationEnabled = true;
		}
	}

	void stopBaiduLocation() {
		if (mBMapMan != null && baiduLocationListener != null) {
			mBMapMan.getLocationManager().removeUpdates(baiduLocationListener);
			mBMapMan.stop();
		}
		baiduLocationListener = null;
	}

	void startGoogleLocation() {
		if (locationManager == null) {
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		}
		Log.v("[Location]", "openGoogleLocation");
		// Only a return value of 0 leads to network-provider updates; any other value just logs.
		int gpsisOpen = com.google.android.gms.a.f.a(this);
		if (gpsisOpen == 0) {
			networkListener = new GoogleLocationListener(this);
			// Requests network-provider updates at least 5 ms and 5 m apart.
			locationManager.requestLocationUpdates("network", 5L, 5F,
					networkListener);
			googleLocationStarted = true;
			currentLocationApi = LocationApi.LOCATION_API_GOOGLE;
			locationEnabled = true;
		} else {
			Log.v("openGoogleLocation", "设备不支持定位服务");
		}
	}

	void stopGoogleLocation() {
		if (locationManager != null && networkListener != null) {
			locationManager.removeUpdates(networkListener);
		}
		networkListener = null;
		googleLocationStarted = false;
	}

	/**
	 * Stopping first removes the old listener before the other stack registers its own.
	 */
	void switchToGoogle() {
		stopBaiduLocation();
		startGoogleLocation();
	}

	void switchToBaidu() {
		stopGoogleLocation();
		startBaiduLocation();
	}

	/**
	 * Reports the city of the current position to listener (showLoading first). Without a fix
	 * yet, the position is checked every second until one arrives or 30 s pass (not found).
	 */
	public void locateCity(CityResultListener listener) {
		cityResultListener = listener;
		handler.sendEmptyMessage(2);
		// Clearing pending polls and timeouts first makes a repeated call restart the 30 s window
		// instead of running two cycles.
		appHandler.removeMessages(0);
		appHandler.removeMessages(1);
		appHandler.sendEmptyMessage(0);
		appHandler.sendEmptyMessageDelayed(1, 30000L);
	}

	// AppHandler what 0: resolve the city for the waiting listener once a fix exists
	void resolvePendingCity() {
		if (cityResultListener == null) {
			return;
		}
		if (currentLocation == null) {
			// Polls again in one second; the what 1 message queued by locateCity ends the cycle
			// after 30 s.
			appHandler.sendEmptyMessageDelayed(0, 1000L);
			return;
		}
		// A fix exists, so the pending timeout is cancelled before resolving.
		appHandler.removeMessages(1);
		// Baidu reverse geocoding needs the current API to be Baidu, a successful BMapManager init
		// and a successful search init; otherwise a LocationProcessThread is started with true as
		// its last argument.
		if (currentLocationApi == LocationApi.LOCATION_API_BAIDU && baiduInitOk
				&& getSearch().init(mBMapMan, new BaiduSearchListener(this, true))) {
			// GeoPoint takes microdegrees, truncated; for example, 31.2345678 becomes 31234567.
			getSearch().reverseGeocode(new GeoPoint((int) (currentLocation.getLatitude() * 1E6),
					(int) (currentLocation.getLongitude() * 1E6)));
		} else {
			new LocationProcessThread(this, currentLocation, true).start();
		}
	}

	// AppHandler what 1: no fix in time
	void locateTimeout() {
		// Stops further polling so that resolvePendingCity cannot run after the timeout.
		appHandler.removeMessages(0);
		if (cityResultListener != null) {
			handler.sendEmptyMessage(1);
		}
		stopLocating();
	}

	/**
	 * Detaches the city listener of a closing screen; pending results are dropped.
	 */
	public void unregisterReceiver() {
		cityResultListener = null;
		// Passing null removes every pending message and callback from both handlers, including
		// the 30 s timeout.
		appHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onCreate() {
		Log.v("[Application]", "onCreate");
		super.onCreate();
		instance = this;
		cityResultListener = null;
		handler = new AppMessageHandler(this);
		appHandler = new AppHandler(this);
		networkReceiver = new NetworkChangeReceiver(this);
		// Connectivity changes go to NetworkChangeReceiver until onTerminate unregisters it.
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (locationManager.isProviderEnabled("gps"))
			gpsEnabled = true;
		TelephonyManager tm = (TelephonyManager) appContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operatorName = tm.getSimOperator();
		if (operatorName == null)
			operatorName = "";
		// Chinese mobile operator codes
		String cmcc[] = new String[4];
		cmcc[0] = "46000";
		cmcc[1] = "46002";
		cmcc[2] = "46001";
		cmcc[3] = "46003";
		String codes[];
		int count = (codes = cmcc).length;
		int index = 0;
		// Stops at the first operator code that prefixes the SIM operator, or after all four
		// codes.
		do {
			if (index >= count)
				break;
			String s = codes[index];
			if (operatorName.startsWith(s)) {
				break;
			}
			index++;
		} while (true);
		// The in-China flag and useBaiduLocation are set false whatever the operator check found,
		// so this branch always starts Google location.
		AppStatusPrefs.setInChina(false);
		useBaiduLocation = false;
		if (useBaiduLocation) {
			startBaiduLocation();
		} else {
			startGoogleLocation();
		}
	}

	@Override
	public void onTerminate() {
		// Unregisters the connectivity receiver and drops pending city messages before releasing
		// both location stacks.
		unregisterReceiver(networkReceiver);
		unregisterReceiver();
		if (mBMapMan != null) {
			if (baiduLocationListener != null) {
				mBMapMan.getLocationManager().removeUpdates(
						baiduLocationListener);
			}
			if (baiduFallbackListener != null) {
				mBMapMan.getLocationManager().removeUpdates(
						baiduFallbackListener);
			}
			// Every Baidu listener is removed before destroy. mBMapMan is then set to null, so a
			// later startBaiduLocation builds a new one.
			mBMapMan.destroy();
			mBMapMan = null;
		}
		if (locationManager != null) {
			if (networkListener != null) {
				locationManager.removeUpdates(networkListener);
			}
			if (fallbackListener != null) {
				locationManager.removeUpdates(fallbackListener);
			}
			locationManager = null;
		}
		super.onTerminate();
	}
}
