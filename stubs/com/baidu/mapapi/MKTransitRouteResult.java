// Stand-in for the Baidu Map SDK 1.x MKTransitRouteResult: the plans of a transit search (the
// stand-in MKSearch offers no transit search, so none is made here).
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKTransitRouteResult {
	final List<MKTransitRoutePlan> plans = new ArrayList<MKTransitRoutePlan>();

	public MKTransitRoutePlan getPlan(int index) {
		return this.plans.get(index);
	}
}
