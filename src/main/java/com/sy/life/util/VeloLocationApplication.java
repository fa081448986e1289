package com.sy.life.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.sy.life.cache.EntityCache;
import com.sy.life.entity.City;
import com.sy.life.entity.CityList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.pridera.framework.exception.DataException;
import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.exception.TimeoutException;
import net.pridera.framework.http.HttpClient;
import net.pridera.framework.http.HttpResponse;
import net.pridera.framework.util.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VeloLocationApplication extends BaseApplication {
	static VeloLocationApplication instance;

	private boolean gpsEnabled;
	private boolean networkEnabled;

	private boolean useBaiduLocation;
	private LocationManager locationManager;
	Location currentLocation;

	ArrayList cityList;

	private LocationListener baiduLocationListener;

	private LocationListener baiduFallbackListener;

	private boolean baiduInitOk;

	public BMapManager mapManager;

	private String baiduKey;

	private android.location.LocationListener networkListener;

	private android.location.LocationListener fallbackListener;

	LocationHandler handler;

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
		mapManager = null;
		baiduKey = "YOUR_BAIDU_MAP_KEY";
		networkListener = null;
		fallbackListener = null;
		handler = null;
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	public final MKSearch getSearch() {
		return mkSearch == null ? mkSearch = new MKSearch() : mkSearch;
	}

	/**
	 * Removes only the fallback listeners. The primary Baidu and network listeners stay registered
	 * until onTerminate.
	 */
	public final void stopLocating() {
		Log.v("VeloLocationApplication", "destoryGetCurrentLocation");
		if (useBaiduLocation) {
			if (mapManager != null && baiduFallbackListener != null) {
				mapManager.getLocationManager().removeUpdates(
						baiduFallbackListener);
			}
		} else {
			if (locationManager != null && fallbackListener != null) {
				locationManager.removeUpdates(fallbackListener);
			}
		}
	}

	/**
	 * Coordinates are stored as decimal strings under local_lat and local_lon.
	 */
	static void saveLocation(Location location) {
		AppStatusPrefs.putString2("local_lat",
				new StringBuilder(String.valueOf(location.getLatitude())).toString());
		AppStatusPrefs.putString2("local_lon",
				new StringBuilder(String.valueOf(location.getLongitude())).toString());
	}

	// Resolves the city of the location, stores it and optionally notifies the handler
	static void checkCity(VeloLocationApplication application,
			Location location, boolean notify) {
		// A null name means geocoding failed. An empty string counts as found, but findCity then
		// matches nothing, so city stays null.
		String cityName = reverseGeocodeCity(location);
		Log.v("checkCity", new StringBuilder(String.valueOf(notify)).append(
				cityName == null ? "" : cityName).toString());
		boolean found = cityName != null;
		City city;
		if (found) {
			try {
				// The list is reread from the cache on every lookup. If the read fails, the
				// previous list, possibly null, is kept.
				application.cityList = ((CityList) new EntityCache(new CityList())
						.read(null)).mListCity;
			} catch (DataException e) {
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
		// A message is sent only when a callback is set. When the name was found, obj carries the
		// city, which may still be null. Locating stops whenever notify is true, whatever the
		// outcome.
		if (notify) {
			if (application.callback != null) {
				if (found) {
					Message message = application.handler.obtainMessage(0);
					message.obj = city;
					message.sendToTarget();
				} else {
					application.handler.obtainMessage(0).sendToTarget();
				}
			}
			application.stopLocating();
		}
	}

	/**
	 * Matches by substring, and the first entry in list order wins. For example, "Shanghai City"
	 * matches an entry named "Shanghai". A copy is returned, not the cached entry.
	 */
	static City findCity(ArrayList cityList, String cityName) {
		if (cityList == null || cityList.size() == 0 || cityName == null
				|| "".equals(cityName))
			return null;
		City vCity = null;
		for (Iterator iter = cityList.iterator(); iter.hasNext();) {
			City city = (City) iter.next();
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

	/**
	 * Returns null when location is null, on a non-200 code, on a status other than OK, or on a
	 * JSON, timeout or error-code exception. It returns "" when the country is neither CN nor JP
	 * or no locality was found.
	 */
	private static String reverseGeocodeCity(Location location) {
		String result = null;
		if (location != null) {
			String city = "";
			String country = "";
			HashMap params = new HashMap();
			params.put("latlng", (new StringBuilder(String.valueOf(location
					.getLatitude()))).append(",").append(location.getLongitude()).toString());
			params.put("sensor", "false");
			params.put("language", "zh");
			params.put("region", "es");
			try {
				HttpResponse res = HttpClient
						.get("http://maps.googleapis.com/maps/api/geocode/json",
								params);
				int code = Integer.parseInt(res.getCode());
				if (code != 200)
					return result;
				String json = res.getBody();
				JSONObject obj = new JSONObject(json);
				String status = obj.getString("status");
				if (!status.equals("OK"))
					return result;
				JSONArray results = obj.getJSONArray("results");
				// Only the first result is used. An empty results array throws JSONException,
				// which leads to a null return.
				JSONObject result2 = results.getJSONObject(0);
				JSONArray compoents = result2
						.getJSONArray("address_components");
				for (int i = 0; i < compoents.length(); i++) {
					JSONObject compoent = compoents.getJSONObject(i);
					String name = compoent.getString("short_name");
					if (name.equals("CN") || name.equals("JP")) {
						country = name;
					}

					JSONArray types = compoent.getJSONArray("types");
					// Only the first type of each component is checked. Since contains is used,
					// "sublocality" also matches.
					String type = types.getString(0);
					if (type.contains("locality")) {
						// Every matching short name is appended, so several locality components
						// are joined without a separator.
						city += name;
					}
				}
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

	private static void saveCity(City city) {
		AppStatusPrefs.putString2("local_city_id", city.id);
		AppStatusPrefs.putString2("local_city_name", city.name);
		AppStatusPrefs.getStringPref("local_city_show", city.show);
	}

	static void logLocateFailed() {
		Log.v("[Location]", "Fail to Location!");
	}

	static void logCannotLocate() {
		Log.v("[Location]", "Can Not Location!");
	}

	private MKSearch mkSearch;
	LocationResultCallback locationCallback;
	LocationCallback callback;

	@Override
	public void onCreate() {
		Log.v("[Application]", "onCreate");
		super.onCreate();
		instance = this;
		callback = null;
		handler = new LocationHandler(this);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// The GPS flag is set only when the provider is enabled at creation time. It is never
		// cleared here.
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
		do {
			if (index >= count)
				break;
			String s = codes[index];
			if (operatorName.startsWith(s)) {
				break;
			}
			index++;
		} while (true);
		AppStatusPrefs.setInChina(false);
		// The flag is cleared here, so the branches below take the platform LocationManager path.
		useBaiduLocation = false;
		if (useBaiduLocation) {
			if (mapManager == null) {
				mapManager = new BMapManager(getApplicationContext());
			}
			baiduInitOk = mapManager.init(baiduKey, new BaiduInitListener(
					(byte) 0));
			if (baiduInitOk) {
				mapManager.getLocationManager().setNotifyInternal(10, 5);
				mapManager.getLocationManager().enableProvider(1);
				mapManager.getLocationManager().setLocationCoordinateType(1);
				getSearch();
			} else {
				logCannotLocate();
			}
		} else if (locationManager == null) {
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		}
		if (useBaiduLocation) {
			Log.v("[Location]", "openBaiduLocation");
			if (baiduInitOk) {
				baiduLocationListener = new BaiduLocationListenerImpl(this);
				mapManager.getLocationManager().requestLocationUpdates(
						baiduLocationListener);
				mapManager.start();
			}
		} else {
			Log.v("[Location]", "openGoogleLocation");
			int gpsisOpen = com.google.android.gms.a.f.a(this);
			// Network updates are requested only when this check returns 0.
			if (gpsisOpen == 0) {
				networkListener = new NetworkLocationListener(this);
				// minTime is in milliseconds and minDistance is in meters, so this asks for very
				// frequent updates.
				locationManager.requestLocationUpdates("network", 5L, 5F,
						networkListener);
			} else {
				Log.v("openGoogleLocation", "设备不支持定位服务");
			}
		}
	}

	@Override
	public void onTerminate() {
		// Listeners are removed before destroy. Fields are nulled so that a later stopLocating
		// skips both branches.
		if (mapManager != null) {
			if (baiduLocationListener != null) {
				mapManager.getLocationManager().removeUpdates(
						baiduLocationListener);
			}
			if (baiduFallbackListener != null) {
				mapManager.getLocationManager().removeUpdates(
						baiduFallbackListener);
			}
			mapManager.destroy();
			mapManager = null;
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
