// Stand-in for the Baidu Map SDK 1.x MKPoiResult: a POI search answer (the stand-in MKSearch makes none).
package com.baidu.mapapi;

public class MKPoiResult {
}
