// Stand-in for the Baidu Map SDK 1.x MKRoutePlan: one plan of a driving or walking search.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKRoutePlan {
	final List<MKRoute> routes = new ArrayList<MKRoute>();

	public MKRoute getRoute(int index) {
		return this.routes.get(index);
	}
}
