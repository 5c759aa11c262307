/*
 * Stand-in for Google Play services, which no registry here serves: the values of a request for
 * location updates.
 */
package com.google.android.gms.location;

public class LocationRequest {

	public static final int PRIORITY_HIGH_ACCURACY = 100;

	private long interval;
	private long fastestInterval;
	private int priority;
	private float smallestDisplacement;

	public static LocationRequest create() {
		return new LocationRequest();
	}

	public LocationRequest setInterval(long millis) {
		interval = millis;
		return this;
	}

	public LocationRequest setFastestInterval(long millis) {
		fastestInterval = millis;
		return this;
	}

	public LocationRequest setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	public LocationRequest setSmallestDisplacement(float meters) {
		smallestDisplacement = meters;
		return this;
	}

	public long getInterval() {
		return interval;
	}

	public float getSmallestDisplacement() {
		return smallestDisplacement;
	}
}
