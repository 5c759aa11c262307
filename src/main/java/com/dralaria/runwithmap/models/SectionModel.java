package com.dralaria.runwithmap.models;

/**
 * One section of a running workout: its interval in seconds for a time section (type 1) or in km
 * for a distance section (type 2).
 */
public class SectionModel {

	private float interval;
	private int type;

	public float getInterval() {
		return interval;
	}

	public void setInterval(float interval) {
		this.interval = interval;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
