// Stand-in for the Baidu Map SDK 1.x MapController: moves and zooms its MapView (zoom 3-18, at once).
package com.baidu.mapapi;

public class MapController {
	private final MapView view;

	MapController(MapView view) {
		this.view = view;
	}

	public int setZoom(int zoom) {
		this.view.zoom = Math.max(3, Math.min(18, zoom));
		this.view.moved();
		return this.view.zoom;
	}

	public void setCenter(GeoPoint point) {
		this.view.centre = point;
		this.view.moved();
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}
}
