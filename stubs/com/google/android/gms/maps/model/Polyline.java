/*
 * Stand-in for Google Play services, which no registry here serves: a line on the map, with the
 * points, colour and width it was added with.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

	private final List<LatLng> points;
	private final int color;
	private final float width;
	private final List<Polyline> map;

	public Polyline(PolylineOptions options, List<Polyline> map) {
		points = new ArrayList<LatLng>(options.getPoints());
		color = options.getColor();
		width = options.getWidth();
		this.map = map;
	}

	/** Takes this line off the map. */
	public void remove() {
		map.remove(this);
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public int getColor() {
		return color;
	}

	public float getWidth() {
		return width;
	}
}
