/*
 * Robolectric tests of the Start tab. They launch the app as its launcher would, check the
 * first-run values in shared preferences and on screen, and move between the tab screens. They
 * also drive the input type, activity type, playlist and workout pickers. Each picker is opened
 * from its row, followed to the started screen, tapped and its result handed back, so the row
 * label and the stored preference can be checked. The static helpers of Screens do the opening,
 * tapping and result passing.
 */
package com.dralaria.runwithmap.activities;

import static com.dralaria.runwithmap.activities.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaria.exercisemap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTabTest {

	/** The README's start command runs this: it starts the launcher and prints its screen. */
	@Test
	public void launcherOpensTheStartTabWithFirstRunDefaults() throws Exception {
		// The activity is taken from the manifest's launch intent and loaded by reflection, so the
		// test follows whatever the package declares as its launcher; with none declared,
		// getLaunchIntentForPackage gives null and the test fails here.
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Activity start = open(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch);
		print(start.getWindow().getDecorView());

		// A fresh install is expected to have these defaults written on opening; the fallback of
		// -1 makes a missing weight or interval fail instead of matching.
		assertTrue(prefs().getBoolean("isSet", false));
		assertEquals(0, prefs().getInt("weight", -1));
		assertEquals(60, prefs().getInt("timeInterval", -1));
		assertEquals("GPS", text(start, R.id.tvNewActivityInputType));
		assertEquals("Walking", text(start, R.id.tvNewActivityActivityType));
		assertEquals("None", text(start, R.id.tvNewActivityPlayList));
		assertEquals("None", text(start, R.id.tvNewActivityWorkout));
		assertTrue(shown(start, R.id.btnNewActivityStart));
		assertFalse(shown(start, R.id.btnNewActivityAddManually));

		// Keys are used as the app spells them. Index 1 with the label Manual is written before a
		// new StartActivity is created, which checks that the screen reads its mode from
		// preferences and swaps the Start button for the add-manually button.
		prefs().edit().putInt("selecctedInputTpye", 1).putString("inputType", "Manual").commit();
		StartActivity manual = open(StartActivity.class);
		assertEquals("Manual", text(manual, R.id.tvNewActivityInputType));
		assertTrue(shown(manual, R.id.btnNewActivityAddManually));
		assertFalse(shown(manual, R.id.btnNewActivityStart));
	}

	@Test
	public void tabIconsSwitchScreensAndTheCurrentOneDoesNothing() {
		TabMain start = open(StartActivity.class);
		assertCurrentTab(start, start.ivTabMainStart, R.drawable.icon_start_select);
		tap(start, R.id.ivTabMainActivities);
		TabMain activities = follow(start, RunActivities.class);
		assertCurrentTab(activities, activities.ivTabMainActivities,
				R.drawable.icon_activities_select);
		tap(activities, R.id.ivTabMainSettings);
		TabMain settings = follow(activities, Settings.class);
		assertCurrentTab(settings, settings.ivTabMainSettings, R.drawable.icon_setting_select);
		tap(settings, R.id.ivTabMainStart);
		follow(settings, StartActivity.class);
	}

	/**
	 * Tapping the icon of the screen already shown must neither finish it nor start another
	 * activity; getNextStartedActivity gives null when no start is waiting in the shadow's queue.
	 */
	private void assertCurrentTab(TabMain screen, ImageView icon, int selectedImage) {
		assertEquals(selectedImage, image(icon));
		icon.performClick();
		assertFalse(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void pickedInputAndActivityTypesAreShownAndStored() {
		StartActivity start = open(StartActivity.class);
		// On fresh preferences row 0 is the marked one; tapping row 1 picks Manual, and both its
		// label and its index are stored.
		choose(start, R.id.llNewActivityInputType, 0, 1);
		assertEquals("Manual", text(start, R.id.tvNewActivityInputType));
		assertTrue(shown(start, R.id.btnNewActivityAddManually));
		assertEquals("Manual", prefs().getString("inputType", null));
		assertEquals(1, prefs().getInt("selecctedInputTpye", -1));

		choose(start, R.id.llNewActivityActivityType, 0, 2);
		assertEquals("Cycling", text(start, R.id.tvNewActivityActivityType));
		assertEquals("Cycling", prefs().getString("activityType", null));
		assertEquals(2, prefs().getInt("selecctedActivityTpye", -1));
	}

	@Test
	public void pickedPlaylistFromTheMediaStoreIsStored() {
		// Registers Screens.MediaStore under the media authority so the playlist picker's queries
		// reach it; None is row 0, so row 1 is that provider's Morning playlist with id 7.
		Robolectric.setupContentProvider(Screens.MediaStore.class, "media");
		StartActivity start = open(StartActivity.class);
		InputType playlists = choose(start, R.id.llNewActivityPlayList, 0, 1);
		assertEquals("None", rowText(playlists, 0));
		assertEquals("Morning", text(start, R.id.tvNewActivityPlayList));
		assertEquals("Morning", prefs().getString("playlist", null));
		assertEquals(7, prefs().getInt("selectedPlaylistId", -1));
	}

	/** Opens a picker from its row, checks which row it marks, taps another and hands it back. */
	private InputType choose(StartActivity start, int pickerRow, int marked, int tapped) {
		tap(start, pickerRow);
		InputType picker = follow(start, InputType.class);
		ListView list = picker.findViewById(R.id.lvInputOrActivityTypesList);
		// Only the row at index marked may show the selected-type image; a marker on any other
		// row, or none at marked, fails.
		for (int i = 0; i < list.getCount(); i++) {
			assertEquals(i == marked, row(list, i)
					.findViewById(R.id.ivTypeListInflaterSelectedType).getVisibility() == View.VISIBLE);
		}
		tapRow(list, tapped);
		handBack(picker, start);
		return picker;
	}

	private String rowText(InputType picker, int position) {
		ListView list = picker.findViewById(R.id.lvInputOrActivityTypesList);
		return ((TextView) row(list, position).findViewById(R.id.tvTypeListInflaterTypeName))
				.getText().toString();
	}

	@Test
	public void workoutsListMarksTheSelectedOneAndReturnsTheTappedOne() throws Exception {
		// After the name come the repeat count, warm-up and cool-down, as WorkoutTest's checks
		// show; the row id is cast to int because the preference holds an int.
		long easy = storeWorkout("Easy", 1, 0, 0);
		long hard = storeWorkout("Hard", 2, 1, 1);
		prefs().edit().putBoolean("isSet", true).putInt("workoutId", (int) easy)
				.putString("workout", "Easy").commit();
		StartActivity start = open(StartActivity.class);
		tap(start, R.id.llNewActivityWorkout);
		Workouts workouts = follow(start, Workouts.class);
		settle();
		ListView list = workouts.findViewById(R.id.lvWorkoutsList);
		// Row 0 is Easy, the selected workout, and only that row shows the go image.
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ivworkoutListInflaterGo).getVisibility());
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.ivworkoutListInflaterGo).getVisibility());
		tapRow(list, 1);
		handBack(workouts, start);
		assertEquals("Hard", text(start, R.id.tvNewActivityWorkout));
		assertEquals(hard, prefs().getInt("workoutId", -1));

		// Opened with no extras and left with back, the screen must answer with no workout; -1
		// against a default of 0 shows the extra was set.
		Workouts none = open(Workouts.class);
		settle();
		none.onBackPressed();
		assertEquals(-1, shadowOf(none).getResultIntent().getIntExtra("selectedWorkoutId", 0));
		assertEquals("None", shadowOf(none).getResultIntent().getStringExtra("selectedWorkout"));
	}

	/**
	 * Prints the text of each visible TextView, buttons included, depth first; a view that is not
	 * visible hides its whole subtree, since the check comes before the recursion.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
