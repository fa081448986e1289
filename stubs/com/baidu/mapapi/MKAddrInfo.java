// Stand-in for the Baidu Map SDK 1.x MKAddrInfo: a reverse-geocoding answer.
package com.baidu.mapapi;

public class MKAddrInfo {
	public MKGeocoderAddressComponent addressComponents = new MKGeocoderAddressComponent();
	public GeoPoint geoPt;
	public String strAddr;
}
