/*
 * Stand-in for Google Play services, which no registry here serves.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {

	public static final float HUE_RED = 0;
	public static final float HUE_GREEN = 120;

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(hue);
	}
}
