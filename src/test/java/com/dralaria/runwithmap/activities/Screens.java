/*
 * Static helpers the screen tests import to act as a user on Robolectric: open screens from
 * intents, follow the intent a screen started, tap views, read texts, images and visibility,
 * answer the latest dialog, and hand results back. Most actions end by draining the main looper
 * with idle, so posted work runs before the test checks. Database helpers write and read rows
 * through DatabaseHandler, and MediaStore stands in for the device's media provider with one fixed
 * playlist and song.
 */
package com.dralaria.runwithmap.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaria.runwithmap.database.DatabaseHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the tests do as a user: open a screen, tap, read it, and hand a screen's result back to the
 * one that asked for it.
 */
final class Screens {

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		// SettingPref is the preferences file the tests expect the screens to read and write.
		return app().getSharedPreferences("SettingPref", Context.MODE_PRIVATE);
	}

	static DatabaseHandler db() {
		// A new handler for each call costs little, since DatabaseHandler closes the database
		// after every operation anyway.
		return new DatabaseHandler(app());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup takes the screen through create, start and resume, so it is visible and ready for
		// taps.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(app(), screen));
	}

	/** Opens the screen that the caller started last, with the intent it was started with. */
	static <T extends Activity> T follow(Activity caller, Class<T> screen) {
		// Fails the test if the started screen is not the expected class, and fails with a null
		// pointer if nothing was started.
		Intent intent = shadowOf(caller).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	/** Hands the finished screen's result to the caller, for the request that started it. */
	static void handBack(Activity screen, Activity caller) {
		assertEquals(true, screen.isFinishing());
		// screen.getIntent() is the very intent the caller started when follow opened it, which
		// lets Robolectric match the result to the caller's request.
		shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
	}

	static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static int image(ImageView view) {
		// Returns the resource id the drawable was created from, so tests can compare it with
		// R.drawable ids.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** A list row as the list shows it. */
	static View row(ListView list, int position) {
		// Builds the row fresh through the adapter rather than taking on-screen children, so any
		// position can be read.
		return list.getAdapter().getView(position, null, list);
	}

	static void tapRow(ListView list, int position) {
		// Passes the position as the id too, which the list's click listener receives.
		list.performItemClick(row(list, position), position, position);
		idle();
	}

	static AlertDialog alert() {
		// Returns the latest AlertDialog shown anywhere; it is not tied to a screen.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String alertMessage() {
		return shadowOf(alert()).getMessage().toString();
	}

	static void answer(int button) {
		alert().getButton(button).performClick();
		idle();
	}

	/** Taps buttons of the number picker that is open, by id. */
	static void pick(int... buttons) {
		Dialog picker = ShadowDialog.getLatestDialog();
		for (int button : buttons) {
			picker.findViewById(button).performClick();
		}
		idle();
	}

	/** Waits for the workouts that load on a worker thread behind a progress dialog. */
	static void settle() throws InterruptedException {
		// Polls every 10 ms for at most 500 rounds, about 5 s, and stops once the latest dialog is
		// gone. It does not fail if the dialog is still showing.
		for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	static long storeWorkout(String name, int repeat, int warmUp, int coolDown) {
		ContentValues values = new ContentValues();
		values.put("workout_name", name);
		values.put("repeat", repeat);
		values.put("warm_up", warmUp);
		values.put("cool_down", coolDown);
		db().insertRecord("workout", values);
		// The new id is read back from the last row the select returns.
		return Long.parseLong(last("workout").get("workout_id"));
	}

	static void storeSection(long workoutId, int type, int val1, float val2, String speed) {
		ContentValues values = new ContentValues();
		values.put("workout_id", workoutId);
		values.put("type", type);
		values.put("val1", val1);
		values.put("val2", val2);
		values.put("speed", speed);
		db().insertRecord("workout_Sections", values);
	}

	static HashMap<String, String> last(String table) {
		ArrayList<HashMap<String, String>> rows = db().executeQuery(
				"select * from " + table);
		// An empty table makes rows.get(-1) throw.
		return rows.get(rows.size() - 1);
	}

	/** The device's media store: one playlist, "Morning" (id 7), holding one song. */
	public static class MediaStore extends ContentProvider {
		static final String SONG = "/sdcard/Music/song.mp3";

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args,
				String order) {
			// Playlist members are requested by a path ending in /members; any other path gets the
			// playlist list.
			if (uri.getPath().endsWith("/members")) {
				// The song row has five values, so the caller's projection must name five columns
				// or addRow throws.
				MatrixCursor songs = new MatrixCursor(projection);
				songs.addRow(new Object[] { 1, SONG, "song.mp3", 1000, SONG });
				return songs;
			}
			MatrixCursor playlists = new MatrixCursor(new String[] { "_id", "name" });
			playlists.addRow(new Object[] { 7, "Morning" });
			return playlists;
		}

		@Override
		public String getType(Uri uri) {
			// The store gives no types and takes no writes.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
