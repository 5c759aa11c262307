/*
 * Creates the three tables on first open and offers four calls that each open the database, run
 * one query, insert, update or delete, and close it again. Reads come back as a list of rows, each
 * a map from column name to that column's value read as text, so callers parse numbers themselves.
 */
package com.dralaria.runwithmap.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's one database: workouts, their sections and the recorded activities. Rows are handed
 * out as maps of column name to the value as text.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "exercisemap.db";
	private static final int DATABASE_VERSION = 1;

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DatabaseConstants.CREATE_WORKOUT_TABLE);
		db.execSQL(DatabaseConstants.CREATE_WORKOUT_SECTIONS_TABLE);
		db.execSQL(DatabaseConstants.CREATE_ACTIVITY_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Runs raw SQL with no bound arguments. Every row is copied into memory before the cursor and
	 * the database are closed, so the list stays usable afterwards; a query with no rows gives an
	 * empty list.
	 */
	public ArrayList<HashMap<String, String>> executeQuery(String sql) {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		Cursor cursor = getReadableDatabase().rawQuery(sql, null);
		while (cursor.moveToNext()) {
			HashMap<String, String> row = new HashMap<String, String>();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				row.put(cursor.getColumnName(i), cursor.getString(i));
			}
			rows.add(row);
		}
		cursor.close();
		// Closing here means each call reopens the database, so the helper holds no connection
		// between calls.
		close();
		return rows;
	}

	public void insertRecord(String table, ContentValues values) {
		getWritableDatabase().insert(table, null, values);
		close();
	}

	public void updateRecord(String table, ContentValues values, String whereClause) {
		getWritableDatabase().update(table, values, whereClause, null);
		close();
	}

	public void deleteRecord(String table, String whereClause) {
		getWritableDatabase().delete(table, whereClause, null);
		close();
	}
}
