// Stand-in for the Baidu Map SDK 1.x MapActivity: the Activity that hosts MapViews.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	/** True when the manager's key was accepted; the stand-in MapView needs nothing more. */
	public boolean initMapActivity(BMapManager manager) {
		return manager != null && manager.ready;
	}

	protected boolean isRouteDisplayed() {
		return false;
	}
}
