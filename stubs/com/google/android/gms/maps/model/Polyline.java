/*
 * Stand-in for Google Play services, which no registry here serves: a line on the map, with the
 * points it was added with.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

	private final List<LatLng> points;
	private final List<Polyline> map;

	public Polyline(PolylineOptions options, List<Polyline> map) {
		points = new ArrayList<LatLng>(options.getPoints());
		this.map = map;
	}

	/** Takes this line off the map. */
	public void remove() {
		map.remove(this);
	}

	public List<LatLng> getPoints() {
		return points;
	}
}
