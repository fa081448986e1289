package com.sy.life.activity;

/**
 * One point shown on a map screen; position is the item's index in the list the map shows.
 */
final class GeoItem {
	public double latitude;
	public double longitude;
	public String title;
	public String snippet;
	public int position;

	GeoItem(double latitude, double longitude, String title, String snippet) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.title = title;
		this.snippet = snippet;
	}
}
