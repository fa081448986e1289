// Stand-in for the Baidu Map SDK 1.x MKLocationManager: while its BMapManager is started, it passes
// the fixes of Android's LocationManager (GPS and network providers) to the registered listeners;
// null when none of the providers is on. Fixes come in the host's coordinates, unconverted.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MKLocationManager {
	private final LocationManager manager;
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();
	private final Set<String> providers = new LinkedHashSet<String>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long minTimeMs = 0L;
	private boolean started;
	private boolean off;
	private final android.location.LocationListener relay = new android.location.LocationListener() {
		public void onLocationChanged(Location location) {
			MKLocationManager.this.off = false;
			deliver(location);
		}

		public void onProviderDisabled(String provider) {
			if (!MKLocationManager.this.off && !anyEnabled()) {
				MKLocationManager.this.off = true;
				deliver(null);
			}
		}
	};

	MKLocationManager(Context context) {
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.providers.add(LocationManager.GPS_PROVIDER);
		this.providers.add(LocationManager.NETWORK_PROVIDER);
	}

	public boolean requestLocationUpdates(LocationListener listener) {
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
		if (this.started) {
			attach();
		}
		return true;
	}

	public boolean removeUpdates(LocationListener listener) {
		this.listeners.remove(listener);
		if (this.listeners.isEmpty()) {
			this.manager.removeUpdates(this.relay);
		}
		return true;
	}

	/** Seconds between fixes; the shorter one is asked of the providers. */
	public boolean setNotifyInternal(int maxSeconds, int minSeconds) {
		this.minTimeMs = Math.min(maxSeconds, minSeconds) * 1000L;
		if (this.started) {
			attach();
		}
		return true;
	}

	public boolean setNoitifyInternal(int maxSeconds, int minSeconds) {
		return setNotifyInternal(maxSeconds, minSeconds);
	}

	/** 0 = GPS, 1 = network. */
	public boolean enableProvider(int provider) {
		this.providers.add(provider == 0 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
		if (this.started) {
			attach();
		}
		return true;
	}

	/** Fixes are passed as the host gives them; no coordinate system is converted. */
	public void setLocationCoordinateType(int type) {
	}

	void start() {
		this.started = true;
		attach();
	}

	void stop() {
		this.started = false;
		this.manager.removeUpdates(this.relay);
	}

	private void attach() {
		this.manager.removeUpdates(this.relay);
		if (this.listeners.isEmpty()) {
			return;
		}
		this.off = !anyEnabled();
		if (this.off) {
			this.handler.post(new Runnable() {
				public void run() {
					deliver(null);
				}
			});
		}
		List<String> known = this.manager.getAllProviders();
		for (String provider : this.providers) {
			if (known.contains(provider)) {
				this.manager.requestLocationUpdates(provider, this.minTimeMs, 0f, this.relay, Looper.getMainLooper());
			}
		}
	}

	private boolean anyEnabled() {
		List<String> known = this.manager.getAllProviders();
		for (String provider : this.providers) {
			if (known.contains(provider) && this.manager.isProviderEnabled(provider)) {
				return true;
			}
		}
		return false;
	}

	private void deliver(Location location) {
		if (!this.started) {
			return;
		}
		for (LocationListener listener : new ArrayList<LocationListener>(this.listeners)) {
			listener.onLocationChanged(location);
		}
	}
}
