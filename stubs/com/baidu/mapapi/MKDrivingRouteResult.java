// Stand-in for the Baidu Map SDK 1.x MKDrivingRouteResult: the plans of a driving search (the
// stand-in MKSearch offers no driving search, so none is made here).
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKDrivingRouteResult {
	final List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	public MKRoutePlan getPlan(int index) {
		return this.plans.get(index);
	}
}
