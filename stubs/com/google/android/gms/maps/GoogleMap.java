/*
 * Stand-in for Google Play services, which no registry here serves. The map is a renderer and is
 * not rebuilt: this one keeps what the app puts on it, and draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private CameraUpdate camera;
	private boolean myLocationEnabled;

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	/** The highest zoom level of a map. */
	public float getMaxZoomLevel() {
		return 21f;
	}

	public void animateCamera(CameraUpdate update) {
		camera = update;
	}

	public CameraUpdate getCamera() {
		return camera;
	}

	public void clear() {
		markers.clear();
		polylines.clear();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options.getPosition(), options.getIcon());
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options, polylines);
		polylines.add(polyline);
		return polyline;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public List<Polyline> getPolylines() {
		return polylines;
	}
}
