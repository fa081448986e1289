// Stand-in for the Baidu Map SDK 1.x MKRoute: a route as the points it passes.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MKRoute {
	final List<GeoPoint> points;

	MKRoute(GeoPoint... points) {
		this.points = new ArrayList<GeoPoint>(Arrays.asList(points));
	}
}
