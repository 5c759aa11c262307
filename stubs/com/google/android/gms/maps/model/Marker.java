/*
 * Stand-in for Google Play services, which no registry here serves: a marker put on the map.
 */
package com.google.android.gms.maps.model;

public class Marker {

	private final LatLng position;
	private final BitmapDescriptor icon;

	public Marker(LatLng position, BitmapDescriptor icon) {
		this.position = position;
		this.icon = icon;
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}
}
