/*
 * Stand-in for Google Play services, which no registry here serves.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {

	private final List<LatLng> points = new ArrayList<LatLng>();
	private int color;
	private float width;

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
		this.color = color;
		return this;
	}

	public PolylineOptions width(float width) {
		this.width = width;
		return this;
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
