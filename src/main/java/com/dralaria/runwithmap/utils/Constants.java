/*
 * Holds app-wide constants: request codes, a shared date format, the app's data directory on
 * external storage and one mutable static total time.
 */
package com.dralaria.runwithmap.utils;

import android.os.Environment;

import java.text.SimpleDateFormat;

public class Constants {

	/**
	 * These literals start with 0, so Java reads them as octal; 01 to 06 are equal to 1 to 6, but
	 * 08 or 09 would not compile.
	 */
	public static final int SELECT_INPUT_TYPE = 01;
	public static final int SELECT_ACTIVITY_TYPE = 02;
	public static final int ADD_WORKOUTS = 03;
	public static final int ADD_SECTION = 04;
	public static final int EDIT_SECTION = 05;
	public static final int SELECT_PLAYLIST = 06;
	public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
	/**
	 * The "hh" and "a" fields give a 12-hour clock with an AM/PM marker, for example "05-03-2020
	 * 07:15 PM".
	 */
	public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat(
			"dd-MM-yyyy hh:mm a");
	/**
	 * This path is built once, when the class is loaded, from the external storage root.
	 */
	public static final String DIRECTORY_PATH = Environment
			.getExternalStorageDirectory().toString()
			+ "/Android/data/com.example.runwithmap";
	/**
	 * This is a mutable static, so every class that reads or writes Total_Time shares one value
	 * for the life of the process.
	 */
	public static long Total_Time = 0;

}
