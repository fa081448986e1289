// Stand-in for the Baidu Map SDK 1.x BMapManager: holds the key check and the location manager.
// A key cannot be checked against Baidu here; an empty one is refused with permission error 300.
// Its geocoder is the one MKSearch asks (Robolectric's ShadowGeocoder sets its answers).
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

public class BMapManager {
	final Geocoder geocoder;
	private final MKLocationManager locationManager;
	boolean ready;

	public BMapManager(Context context) {
		this.geocoder = new Geocoder(context);
		this.locationManager = new MKLocationManager(context);
	}

	public boolean init(String key, final MKGeneralListener listener) {
		this.ready = key != null && key.length() != 0;
		if (!this.ready && listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					listener.onGetPermissionState(300);
				}
			});
		}
		return this.ready;
	}

	public boolean start() {
		if (this.ready) {
			this.locationManager.start();
		}
		return this.ready;
	}

	public boolean stop() {
		this.locationManager.stop();
		return true;
	}

	public void destroy() {
		stop();
		this.ready = false;
	}

	public MKLocationManager getLocationManager() {
		return this.locationManager;
	}
}
