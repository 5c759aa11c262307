/*
 * Stand-in for Google Play services, which no registry here serves. Nothing renders here, so
 * colour and width are taken and not kept.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

	private final List<LatLng> points = new ArrayList<LatLng>();

	public PolylineOptions add(LatLng point) {
		points.add(point);
		return this;
	}

	public PolylineOptions addAll(Iterable<LatLng> all) {
		for (LatLng point : all) {
			points.add(point);
		}
		return this;
	}

	public PolylineOptions color(int color) {
		return this;
	}

	public PolylineOptions width(float width) {
		return this;
	}

	public List<LatLng> getPoints() {
		return points;
	}
}
