// Stand-in for the Baidu Map SDK 1.x MKBusLineResult: a bus line answer (the stand-in MKSearch makes none).
package com.baidu.mapapi;

public class MKBusLineResult {
}
