package com.dralaria.runwithmap.models;

import java.io.Serializable;

/**
 * A workout section as it is edited. Type 1 is time (val1 minutes, val2 seconds), type 2 distance
 * (val3 km, val4 part of a km); time and distance are the labels shown. A section_id of -1 is not
 * stored yet.
 */
public class WorkoutSectionModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int section_id = -1;
	private int type = 1;
	private String speed = "Slow";
	private int val1;
	private float val2;
	private int val3;
	private float val4;
	private String time = "00:00 min";
	private String distance = "0.0 km";

	public int getSection_id() {
		return section_id;
	}

	public void setSection_id(int section_id) {
		this.section_id = section_id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public int getVal1() {
		return val1;
	}

	public void setVal1(int val1) {
		this.val1 = val1;
	}

	public float getVal2() {
		return val2;
	}

	public void setVal2(float val2) {
		this.val2 = val2;
	}

	public int getVal3() {
		return val3;
	}

	public void setVal3(int val3) {
		this.val3 = val3;
	}

	public float getVal4() {
		return val4;
	}

	public void setVal4(float val4) {
		this.val4 = val4;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
}
