// Stand-in for the Baidu Map SDK 1.x MKTransitRoutePlan: the legs of one transit plan.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKTransitRoutePlan {
	final List<MKRoute> routes = new ArrayList<MKRoute>();
}
