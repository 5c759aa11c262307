/*
 * Holds the SQLite table names, column names and create-table statements for three tables:
 * workouts, the sections within a workout, and recorded activities. Each CREATE_* string is put
 * together from the TABLE_* and KEY_* constants. A renamed column therefore changes both the
 * schema and every query that uses the constant.
 */
package com.dralaria.runwithmap.database;

/**
 * This Class will store Database Constants.
 */
public class DatabaseConstants {

	public static final String TABLE_WORKOUT = "workout";
	public static final String KEY_WORKOUT_NAME = "workout_name";
	public static final String KEY_REPEAT = "repeat";
	/**
	 * KEY_WORKOUT_ID is used by the workout table and is also a column of the sections and
	 * activity tables, so those rows can carry the id of a workout row.
	 */
	public static final String KEY_WORKOUT_ID = "workout_id";
	public static final String KEY_WARM_UP = "warm_up";
	public static final String KEY_COOL_DOWN = "cool_down";

	/**
	 * KEY_SECTION_ID through KEY_VAL2 are column names of the workout_Sections table, which is
	 * built in CREATE_WORKOUT_SECTIONS_TABLE.
	 */
	public static final String KEY_SECTION_ID = "section_id";
	public static final String KEY_WORKOUT_SPEED = "speed";
	public static final String KEY_TYPE = "type";
	public static final String KEY_VAL1 = "val1";
	public static final String KEY_VAL2 = "val2";
	
	public static final String TABLE_WORKOUT_SECTIONS = "workout_Sections";

	public static final String TABLE_ACTIVITY = "activity";
	public static final String KEY_ACTIVITY_ID = "activity_id";
	public static final String KEY_PLAYLIST = "audio_file_name";
	public static final String KEY_INPUT_TYPE = "input_type";
	public static final String KEY_ACTIVITY_TYPE = "activity_type";
	public static final String KEY_DATE = "date";
	public static final String KEY_MONTH = "month";
	public static final String KEY_TOTAL_DISTANCE = "total_distance";
	public static final String KEY_TOTAL_DURATION = "total_duration";
	public static final String KEY_CALORIES = "calories";
	public static final String KEY_AVG = "AVG";
	public static final String KEY_CURRENT_PACE = "current_pace";
	public static final String KEY_MAX_PACE = "max_pace";
	public static final String KEY_CSVFILE_PATH = "csvFilePath";

	/**
	 * The key is an autoincrement integer, so SQLite assigns workout_id when a row is inserted
	 * without one.
	 */
	public static final String CREATE_WORKOUT_TABLE = "create table "
			+ TABLE_WORKOUT + "(" + KEY_WORKOUT_ID
			+ " integer primary key autoincrement, " + KEY_WORKOUT_NAME
			+ " text, " + KEY_REPEAT + " long, " + KEY_WARM_UP + " integer, "
			+ KEY_COOL_DOWN + " integer)";

	/**
	 * Section rows record their workout only through the plain integer workout_id column, with no
	 * foreign-key clause.
	 */
	public static final String CREATE_WORKOUT_SECTIONS_TABLE = "create table "
			+ TABLE_WORKOUT_SECTIONS + "(" + KEY_SECTION_ID
			+ " integer primary key autoincrement," + KEY_WORKOUT_ID+ " integer, "
			+ KEY_WORKOUT_SPEED + " text, " + KEY_TYPE + " integer, "
			+ KEY_VAL1 + " integer, " + KEY_VAL2 + " float)";

	/**
	 * Each activity row keeps the totals of one activity along with csvFilePath, which holds the
	 * path to a CSV file as text.
	 */
	public static final String CREATE_ACTIVITY_TABLE = "create table "
			+ TABLE_ACTIVITY + "(" + KEY_ACTIVITY_ID
			+ " integer primary key autoincrement, " + KEY_INPUT_TYPE
			+ " text, " + KEY_ACTIVITY_TYPE + " text, " + KEY_PLAYLIST
			+ " text, " + KEY_WORKOUT_ID + " inreger default -1," + KEY_DATE + " text, "
			+ KEY_MONTH + " integer, " + KEY_TOTAL_DISTANCE + " float, "
			+ KEY_TOTAL_DURATION + " text, " + KEY_CALORIES + " float, "
			+ KEY_AVG + " float, " + KEY_CURRENT_PACE + " float, "
			+ KEY_MAX_PACE + " float, " + KEY_CSVFILE_PATH + " text)";
	
	
}
