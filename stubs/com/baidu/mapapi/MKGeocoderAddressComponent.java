// Stand-in for the Baidu Map SDK 1.x MKGeocoderAddressComponent: the parts of an address.
package com.baidu.mapapi;

public class MKGeocoderAddressComponent {
	public String city;
}
