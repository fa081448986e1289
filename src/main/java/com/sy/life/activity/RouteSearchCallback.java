/*
 * Draws route search results on the map. Each callback needs status 0 and a non-null result;
 * otherwise it shows a short not-found toast. Driving and walking draw the first route of the
 * first plan, and transit draws the first plan. Each then adds its overlay and calls invalidate so
 * the map redraws.
 */
package com.sy.life.activity;

import android.widget.Toast;

import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.sy.life.util.RouteResultListener;

final class RouteSearchCallback implements RouteResultListener {

  @Override
  public final void onDrivingRouteResult(MKDrivingRouteResult mkDrivingRouteResult, int i) {
    if (i == 0 && mkDrivingRouteResult != null) {
      RouteOverlay routeOverlay = new RouteOverlay(activity, activity.mapView);
      // Assumes a successful result holds at least one plan with at least one route.
      routeOverlay.setData(mkDrivingRouteResult.getPlan(0).getRoute(0));
      // Only the driving path removes the overlay at routeOverlayIndex before adding its own.
      // Transit and walking results are added on top of the overlays already there.
      activity.removeItemAt(activity.mapView.getOverlays(),
          activity.routeOverlayIndex);
      activity.mapView.getOverlays().add(routeOverlay);
      activity.mapView.invalidate();
    } else {
      Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public final void onTransitRouteResult(MKTransitRouteResult mkTransitRouteResult, int i) {
    if (i == 0 && mkTransitRouteResult != null) {
      TransitOverlay transitOverlay = new TransitOverlay(activity, activity.mapView);
      transitOverlay.setData(mkTransitRouteResult.getPlan(0));
      activity.mapView.getOverlays().add(transitOverlay);
      activity.mapView.invalidate();
    } else {
      Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public final void onWalkingRouteResult(MKWalkingRouteResult mkWalkingRouteResult, int i) {
    if (i == 0 && mkWalkingRouteResult != null) {
      RouteOverlay walkingRouteOverlay = new RouteOverlay(activity, activity.mapView);
      walkingRouteOverlay.setData(mkWalkingRouteResult.getPlan(0).getRoute(0));
      activity.mapView.getOverlays().add(walkingRouteOverlay);
      activity.mapView.invalidate();
    } else {
      Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
    }
  }

  final MapBaiduBaseActivity activity;

  RouteSearchCallback(MapBaiduBaseActivity activity) {
    super();
    this.activity = activity;
  }
}
