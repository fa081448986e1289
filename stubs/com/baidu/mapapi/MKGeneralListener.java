// Stand-in for the Baidu Map SDK 1.x MKGeneralListener: network and key (permission) errors.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
