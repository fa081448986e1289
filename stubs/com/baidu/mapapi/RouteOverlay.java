// Stand-in for the Baidu Map SDK 1.x RouteOverlay: draws a route as a line through its points.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay extends Overlay {
	final List<MKRoute> routes = new ArrayList<MKRoute>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RouteOverlay(Activity activity, MapView mapView) {
		this.paint.setColor(Color.BLUE);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(6);
	}

	public void setData(MKRoute route) {
		this.routes.clear();
		this.routes.add(route);
	}

	/**
	 * Only the line through the points is drawn here; Baidu's RouteOverlay also marks the start
	 * and end of the route with icons.
	 */
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Projection projection = mapView.getProjection();
		Path path = new Path();
		for (MKRoute route : this.routes) {
			for (int i = 0; i < route.points.size(); i++) {
				Point at = projection.toPixels(route.points.get(i), null);
				if (i == 0) {
					path.moveTo(at.x, at.y);
				} else {
					path.lineTo(at.x, at.y);
				}
			}
		}
		canvas.drawPath(path, this.paint);
	}
}
