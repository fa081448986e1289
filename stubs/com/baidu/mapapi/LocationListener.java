// Stand-in for the Baidu Map SDK 1.x LocationListener: told each fix (null when no fix can come).
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
