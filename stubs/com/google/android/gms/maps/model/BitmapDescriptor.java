/*
 * Stand-in for Google Play services, which no registry here serves: a marker icon, by its hue.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

	public final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}
}
