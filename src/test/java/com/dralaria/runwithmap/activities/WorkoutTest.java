/*
 * Robolectric tests of workout editing. A workout is built on AddNewWorkout, with each section
 * coming back from AddNewSection, and Done writes it to the workout and workout_Sections tables.
 * EditWorkout does the same for a stored workout, and the Workouts list deletes workouts in its
 * edit mode. Each finished screen's result is handed back to the screen that started it. The tests
 * then check the rows read back through db(), the labels on screen and the preferences the Start
 * tab uses.
 */
package com.dralaria.runwithmap.activities;

import static com.dralaria.runwithmap.activities.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dralaria.exercisemap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

	@Test
	public void newWorkoutIsSavedWithItsSectionsAndNeedsAName() throws Exception {
		Workouts workouts = open(Workouts.class);
		settle();
		tap(workouts, R.id.llWorkoutsAddNewWorkouts);
		AddNewWorkout screen = follow(workouts, AddNewWorkout.class);
		// Done with an empty title must only raise the alert and leave the screen open.
		tap(screen, R.id.btnworkoutsDone);
		assertEquals("Name of Workout cannot be blank.", alertMessage());
		assertFalse(screen.isFinishing());

		((EditText) screen.findViewById(R.id.etAddNewWorkoutWorkoutTitle)).setText("Intervals");
		tap(screen, R.id.llWorkoutsRepeat);
		// The repeat picker starts at 1, so one tap up and Set give 2.
		pick(R.id.btnNPickSecondPlush, R.id.btnNPickSet);
		assertEquals("2 Times", text(screen, R.id.tvWorkoutsRepeatType));
		// Turns warm-up on, stored as 1; cool-down stays off and is stored as 0.
		tap(screen, R.id.tbWorkoutwarmuponoroff);
		// A time section, stored as type 1. The text shows both wheels start at 0: two taps up
		// give 2 minutes, and one tap down wraps the seconds from 0 to 59, stored as val1 2 and
		// val2 59.
		addSection(screen, R.id.llAddNewSectionTime, R.id.ivAddNewSectionSlow,
				R.id.btnNPickSecondPlush, R.id.btnNPickSecondPlush, R.id.btnNPickThirdMinus);
		// A distance section, stored as type 2: one tap up gives 1 whole Km and two taps on the
		// third wheel add 0.5, stored as val1 1 and val2 0.5.
		addSection(screen, R.id.llAddNewSectionDistance, R.id.ivAddNewSectionFast,
				R.id.btnNPickSecondPlush, R.id.btnNPickThirdPlush, R.id.btnNPickThirdPlush);
		assertEquals("2:59 min Min Slow", sectionRow(screen, 0));
		assertEquals("1.5 Km Dist Fast", sectionRow(screen, 1));
		tap(screen, R.id.btnworkoutsDone);
		handBack(screen, workouts);
		settle();

		// Rows come back as maps of strings, so counts and flags are compared as text.
		HashMap<String, String> workout = last("workout");
		assertEquals("Intervals", workout.get("workout_name"));
		assertEquals("2", workout.get("repeat"));
		assertEquals("1", workout.get("warm_up"));
		assertEquals("0", workout.get("cool_down"));
		ArrayList<HashMap<String, String>> sections = sectionsOf(workout.get("workout_id"));
		assertEquals(2, sections.size());
		assertSection(sections.get(0), "1", "2", 59f, "Slow");
		assertSection(sections.get(1), "2", "1", 0.5f, "Fast");
		// The Workouts list is refilled once the result comes back, so it now holds the new
		// workout.
		assertEquals(1, ((ListView) workouts.findViewById(R.id.lvWorkoutsList)).getCount());
	}

	@Test
	public void sectionIsEditedAndDeletedAfterConfirmation() {
		AddNewWorkout screen = open(AddNewWorkout.class);
		addSection(screen, R.id.llAddNewSectionDistance, R.id.ivAddNewSectionSteady,
				R.id.btnNPickSecondMinus, R.id.btnNPickThirdMinus);
		// Both wheels wrap below zero: 0 minus one Km gives 99, and 0 minus one step on the third
		// wheel gives 0.75.
		assertEquals("99.75 Km Dist Steady", sectionRow(screen, 0));

		AddNewSection section = openSection(screen);
		// Reopening the section shows its stored value and marks its type and speed with the
		// selected drawables.
		assertEquals("99.75 Km", text(section, R.id.tvAddNewSectionTimeOrDistance));
		assertEquals(R.drawable.steadyselected, image(section.findViewById(R.id.ivAddNewSectionSteady)));
		assertEquals(R.drawable.distanceselected, background(section.findViewById(R.id.llAddNewSectionDistance)));
		tap(section, R.id.ivAddNewSectionSlow);
		tap(section, R.id.btnAddNewSectionDone);
		handBack(section, screen);
		assertEquals("99.75 Km Dist Slow", sectionRow(screen, 0));

		section = openSection(screen);
		assertTrue(shown(section, R.id.btnAddSectionRemove));
		tap(section, R.id.btnAddSectionRemove);
		assertEquals("Are you sure you want to delete this section?", alertMessage());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(section.isFinishing());
		tap(section, R.id.btnAddSectionRemove);
		answer(DialogInterface.BUTTON_POSITIVE);
		handBack(section, screen);
		assertEquals(0, sectionList(screen).getChildCount());
	}

	@Test
	public void editedWorkoutIsUpdatedAndRemovedSectionsDeleted() throws Exception {
		// storeSection takes the workout id, the type (1 time, 2 distance), val1, val2 and the
		// speed, so these rows should read 5:30 min and 2.5 Km.
		long id = storeWorkout("Hills", 3, 1, 0);
		storeSection(id, 1, 5, 30f, "Fast");
		storeSection(id, 2, 2, 0.5f, "Slow");
		Workouts workouts = open(Workouts.class);
		settle();
		// In edit mode the Done button is shown, and tapping a row opens EditWorkout for it.
		tap(workouts, R.id.btnworkoutedit);
		assertTrue(shown(workouts, R.id.btnworkoutEditDone));
		tapRow((ListView) workouts.findViewById(R.id.lvWorkoutsList), 0);
		EditWorkout edit = follow(workouts, EditWorkout.class);

		assertEquals("Hills", text(edit, R.id.etAddNewWorkoutWorkoutTitle));
		assertEquals("3 Times", text(edit, R.id.tvWorkoutsRepeatType));
		assertTrue(((ToggleButton) edit.findViewById(R.id.tbWorkoutwarmuponoroff)).isChecked());
		assertFalse(((ToggleButton) edit.findViewById(R.id.tbWorkoutcooldownonoroff)).isChecked());
		assertEquals("5:30 min Min Fast", sectionRow(edit, 0));
		assertEquals("2.5 Km Dist Slow", sectionRow(edit, 1));

		AddNewSection section = openSection(edit);
		tap(section, R.id.btnAddSectionRemove);
		answer(DialogInterface.BUTTON_POSITIVE);
		handBack(section, edit);
		// The confirmed delete reaches the database at once, before the workout is saved with
		// Done.
		assertEquals(1, sectionsOf("" + id).size());

		((EditText) edit.findViewById(R.id.etAddNewWorkoutWorkoutTitle)).setText("Hill repeats");
		tap(edit, R.id.tbWorkoutcooldownonoroff);
		tap(edit, R.id.btnworkoutsDone);
		handBack(edit, workouts);
		settle();
		HashMap<String, String> workout = last("workout");
		assertEquals("Hill repeats", workout.get("workout_name"));
		assertEquals("1", workout.get("cool_down"));
		ArrayList<HashMap<String, String>> sections = sectionsOf("" + id);
		assertEquals(1, sections.size());
		assertSection(sections.get(0), "2", "2", 0.5f, "Slow");
	}

	@Test
	public void deletedWorkoutTakesItsSectionsAndLeavesItsActivities() throws Exception {
		long id = storeWorkout("Tempo", 1, 0, 0);
		storeSection(id, 1, 10, 0f, "Fast");
		// An activity row refers to the workout; deleting the workout must keep that row but clear
		// its workout_id.
		ContentValues activity = new ContentValues();
		activity.put("workout_id", id);
		activity.put("month", 2);
		db().insertRecord("activity", activity);
		storeWorkout("Easy", 1, 0, 0);
		StartActivity start = open(StartActivity.class);
		Workouts workouts = workoutsFrom(start);
		// Row 0 is Tempo; picking it makes it the Start tab's selected workout, so deleting it
		// must also reset that selection.
		tapRow(workouts.findViewById(R.id.lvWorkoutsList), 0);
		handBack(workouts, start);
		assertEquals("Tempo", text(start, R.id.tvNewActivityWorkout));

		workouts = workoutsFrom(start);
		tap(workouts, R.id.btnworkoutedit);
		ListView list = workouts.findViewById(R.id.lvWorkoutsList);
		row(list, 0).findViewById(R.id.ivworkoutListInflaterDelete).performClick();
		assertEquals("Are you sure you want to delete this workout?", alertMessage());
		answer(DialogInterface.BUTTON_POSITIVE);

		// The workout and its sections are gone, and because it was the selected one, the
		// preferences fall back to None and -1.
		assertEquals(1, db().executeQuery("select * from workout").size());
		assertEquals(0, sectionsOf("" + id).size());
		assertEquals("", last("activity").get("workout_id"));
		assertEquals("None", prefs().getString("workout", null));
		assertEquals(-1, prefs().getInt("workoutId", 0));
		workouts.onBackPressed();
		handBack(workouts, start);
		assertEquals("None", text(start, R.id.tvNewActivityWorkout));

		// Deleting the last workout leaves edit mode.
		workouts = workoutsFrom(start);
		// The Start tab now passes -1 as the selected id; the default of 0 would mean no extra was
		// sent.
		assertEquals(-1, workouts.getIntent().getIntExtra("selectedWorkoutId", 0));
		tap(workouts, R.id.btnworkoutedit);
		list = workouts.findViewById(R.id.lvWorkoutsList);
		row(list, 0).findViewById(R.id.ivworkoutListInflaterDelete).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, list.getCount());
		assertTrue(shown(workouts, R.id.btnworkoutedit));
		assertFalse(shown(workouts, R.id.btnworkoutEditDone));
	}

	/** The Start tab's Workout row, with the workouts loaded. */
	private Workouts workoutsFrom(StartActivity start) throws InterruptedException {
		tap(start, R.id.llNewActivityWorkout);
		Workouts workouts = follow(start, Workouts.class);
		settle();
		return workouts;
	}

	@Test
	public void repeatPickerWrapsAroundBothEnds() {
		AddNewWorkout screen = open(AddNewWorkout.class);
		tap(screen, R.id.llWorkoutsRepeat);
		pick(R.id.btnNPickSecondMinus, R.id.btnNPickSet);
		assertEquals("100 Times", text(screen, R.id.tvWorkoutsRepeatType));
		tap(screen, R.id.llWorkoutsRepeat);
		pick(R.id.btnNPickSecondPlush, R.id.btnNPickSet);
		assertEquals("1 Time", text(screen, R.id.tvWorkoutsRepeatType));
	}

	/** Adds a section through AddNewSection: its type, its speed, then taps on the picker. */
	private void addSection(AddNewWorkout screen, int type, int speed, int... picks) {
		tap(screen, R.id.llAddNewWorkoutAddSections);
		AddNewSection section = follow(screen, AddNewSection.class);
		tap(section, type);
		tap(section, speed);
		tap(section, R.id.llAddSectionTimeOrDistance);
		// Set is appended as the last tap so the picker is confirmed after the given steps; copyOf
		// leaves that slot at 0 until it is filled.
		int[] withSet = Arrays.copyOf(picks, picks.length + 1);
		withSet[picks.length] = R.id.btnNPickSet;
		pick(withSet);
		tap(section, R.id.btnAddNewSectionDone);
		handBack(section, screen);
	}

	private AddNewSection openSection(AddNewWorkout screen) {
		sectionList(screen).getChildAt(0).performClick();
		return follow(screen, AddNewSection.class);
	}

	private ViewGroup sectionList(Activity screen) {
		return screen.findViewById(R.id.llAddNewWorkoutsSectionList);
	}

	private String sectionRow(Activity screen, int position) {
		return ((TextView) sectionList(screen).getChildAt(position)
				.findViewById(R.id.tvSectionsInflaterSectionName)).getText().toString();
	}

	private ArrayList<HashMap<String, String>> sectionsOf(String workoutId) {
		// workoutId goes into the query as it is, so callers pass the numeric id as text.
		return db().executeQuery("select * from workout_Sections where workout_id =" + workoutId);
	}

	private void assertSection(HashMap<String, String> section, String type, String val1,
			float val2, String speed) {
		assertEquals(type, section.get("type"));
		assertEquals(val1, section.get("val1"));
		// val2 is parsed as a float and compared with no tolerance; the values checked, 59 and
		// 0.5, are exact in float.
		assertEquals(val2, Float.parseFloat(section.get("val2")), 0);
		assertEquals(speed, section.get("speed"));
	}
}
