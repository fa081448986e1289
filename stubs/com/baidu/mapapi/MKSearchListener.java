// Stand-in for the Baidu Map SDK 1.x MKSearchListener: answers of MKSearch; error 0 = found.
package com.baidu.mapapi;

public interface MKSearchListener {
	void onGetAddrResult(MKAddrInfo result, int error);

	void onGetDrivingRouteResult(MKDrivingRouteResult result, int error);

	void onGetPoiResult(MKPoiResult result, int type, int error);

	void onGetTransitRouteResult(MKTransitRouteResult result, int error);

	void onGetWalkingRouteResult(MKWalkingRouteResult result, int error);

	/**
	 * In the SDK, which predates Java 8 default methods, every listener method is abstract; this
	 * stub gives these four empty defaults, so implementors need not override them.
	 */
	default void onGetBusDetailResult(MKBusLineResult result, int error) {
	}

	default void onGetPoiDetailSearchResult(int type, int error) {
	}

	default void onGetRGCShareUrlResult(String url, int error) {
	}

	default void onGetSuggestionResult(MKSuggestionResult result, int error) {
	}
}
