// Stand-in for the Baidu Map SDK 1.x MKWalkingRouteResult: the plans of a walking search.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKWalkingRouteResult {
	final List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	public MKRoutePlan getPlan(int index) {
		return this.plans.get(index);
	}
}
