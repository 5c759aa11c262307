/*
 * Drives the activity screens as a user would, through the Screens helpers on Robolectric: manual
 * entry of an activity, the month-grouped list with its delete confirmation, the details screen
 * for GPS and manual activities, and the CSV route parser. Activities are written straight into
 * the database with storeActivity, so each list or details test starts from known rows. Results
 * are checked both on screen and in the stored row.
 */
package com.dralaria.runwithmap.activities;

import static com.dralaria.runwithmap.activities.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaria.exercisemap.R;
import com.dralaria.runwithmap.utils.Parser;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

	@Test
	public void manualEntrySavesAnActivityOnceAllFourFieldsAreFilled() {
		// These preferences make the Start screen offer manual entry for running, and the stored
		// row's input and activity types come from them.
		prefs().edit().putBoolean("isSet", true).putInt("selecctedInputTpye", 1)
				.putString("inputType", "Manual").putString("activityType", "Running").commit();
		StartActivity start = open(StartActivity.class);
		tap(start, R.id.btnNewActivityAddManually);
		ManualEntry entry = follow(start, ManualEntry.class);
		Button save = entry.findViewById(R.id.btnManualEntrySaveActivity);
		// Save stays disabled until distance, calories, date and duration are all set; with only
		// the date added it is still off.
		assertFalse(save.isEnabled());

		((EditText) entry.findViewById(R.id.etManualEntryDistance)).setText("5.4");
		((EditText) entry.findViewById(R.id.etManualEntryCalories)).setText("300");
		tap(entry, R.id.llManualentryDateTime);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so index 2 is March: the row's date text shows 03
		// while the month column keeps 2.
		date.updateDate(2026, 2, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(save.isEnabled());
		tap(entry, R.id.llManualEntryDuration);
		// The expected 01:59:01, after raising the first field, lowering the second and raising
		// the third, shows the lowered field wrapping round to 59.
		pick(R.id.btnNPickFirstPlush, R.id.btnNPickSecondMinus, R.id.btnNPickThirdPlush,
				R.id.btnNPickSet);
		assertEquals("01:59:01", text(entry, R.id.tvManualEntryDuration));
		assertTrue(save.isEnabled());
		// Once all four fields are filled, the button also switches to the start drawable.
		assertEquals(R.drawable.start_activity, background(save));

		tap(entry, R.id.btnManualEntrySaveActivity);
		assertTrue(entry.isFinishing());
		// The saved row is read back as text, so numbers are parsed and compared with a tolerance.
		HashMap<String, String> row = last("activity");
		assertEquals("Manual", row.get("input_type"));
		assertEquals("Running", row.get("activity_type"));
		assertTrue(row.get("date").startsWith("05-03-2026 "));
		assertEquals("2", row.get("month"));
		assertEquals("01:59:01", row.get("total_duration"));
		assertEquals(5.4f, Float.parseFloat(row.get("total_distance")), 0.001f);
		assertEquals(300f, Float.parseFloat(row.get("calories")), 0);
	}

	@Test
	public void activitiesAreListedByMonthAndRemovedAfterConfirmation() {
		// July is stored before March, yet the list is expected in month order: a header and then
		// one row for each month, four children in all.
		storeActivity("Manual", "20-07-2026 06:00 PM", 6, "-1", null);
		storeActivity("Manual", "05-03-2026 07:30 AM", 2, "-1", null);
		RunActivities tab = open(RunActivities.class);
		ViewGroup list = tab.findViewById(R.id.llActivitieslist);
		assertEquals(4, list.getChildCount());
		assertEquals("March", ((TextView) list.getChildAt(0)).getText());
		View march = list.getChildAt(1);
		// The row splits the stored date into weekday, day of month and short month name, shows
		// distance with two decimals and turns 01:05:30 into hours, minutes and seconds.
		assertEquals("Thursday", rowText(march, R.id.tvActivitiesInflaterDayName));
		assertEquals("5", rowText(march, R.id.tvActivitiesInflaterDate));
		assertEquals("Mar", rowText(march, R.id.tvActivitiesInflaterMonthName));
		assertEquals("5.40", rowText(march, R.id.tvActivitiesInflaterDistance));
		assertEquals("01h 05m 30s", rowText(march, R.id.tvActivitiesInflaterTotalTime));
		assertEquals("July", ((TextView) list.getChildAt(2)).getText());
		// The remove icons stay hidden until Edit is tapped.
		assertEquals(View.GONE, march.findViewById(R.id.ivActivitiesInflaterRemoveActivity).getVisibility());

		tap(tab, R.id.btnActivitiesEdit);
		march = list.getChildAt(1);
		march.findViewById(R.id.ivActivitiesInflaterRemoveActivity).performClick();
		assertEquals("Are you sure you want to delete this Activity?", alertMessage());
		answer(DialogInterface.BUTTON_POSITIVE);
		// Confirming removes both the March row and its header, and the database keeps only the
		// July activity.
		assertEquals(2, list.getChildCount());
		assertEquals("July", ((TextView) list.getChildAt(0)).getText());
		assertEquals(1, db().executeQuery("select * from activity").size());
	}

	@Test
	public void gpsActivityShowsItsRouteStatsAndWorkoutSections() throws Exception {
		// Three route points; the map is expected to draw all three as one polyline, with markers
		// on the first and the last.
		File csv = csv("52.0,4.0\n52.001,4.0\n52.002,4.001\n");
		// Repeat 2, warm-up on, cool-down off; the single timed section is 5 min 30 s at Fast.
		long workout = storeWorkout("Tempo", 2, 1, 0);
		storeSection(workout, 1, 5, 30f, "Fast");
		storeActivity("GPS", "05-03-2026 07:30 AM", 2, "" + workout, csv.getPath());
		DisplayActivity details = openFirstActivity();

		assertEquals("05-03-2026 07:30 AM", text(details, R.id.tvDisplayActivityDate));
		assertEquals("01:05:30", text(details, R.id.tvDisplayActivityTime));
		// 12.345 shows as 12.35 and 310.5 as 310.50, so the details show two decimals.
		assertEquals("12.35", text(details, R.id.tvDisplayActivityAvg));
		assertEquals("310.50", text(details, R.id.tvDisplayActivityCaloriesDecrease));
		assertEquals("5.40", text(details, R.id.tvDisplayActivityDistanceInflaterDistance));
		assertEquals("10.00", text(details, R.id.tvDisplayActivityDistanceInflaterCurrentPace));
		assertEquals("15.00", text(details, R.id.tvDisplayActivityDistanceInflaterMaxPace));

		GoogleMap map = ((SupportMapFragment) details.getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();
		assertEquals(3, map.getPolylines().get(0).getPoints().size());
		assertEquals(2, map.getMarkers().size());
		assertEquals(52.0, map.getMarkers().get(0).getPosition().latitude, 1e-4);
		assertEquals(52.002, map.getMarkers().get(1).getPosition().latitude, 1e-4);
		assertEquals(11f, map.getCamera().zoom, 0);

		tap(details, R.id.iDisplayActivityNext);
		ListView sections = details.findViewById(R.id.lvDisplayActivitySectionList);
		assertTrue(shown(details, R.id.lvDisplayActivitySectionList));
		// Three rows: the warm-up shown as 05:00, then the one section once for each of the two
		// repeats, with no cool-down row.
		assertEquals(3, sections.getCount());
		assertEquals("Warm up 05:00", sectionText(sections, 0));
		// The pattern accepts the seconds with or without a trailing .0, since val2 is stored as a
		// float.
		assertTrue(sectionText(sections, 2).matches("5:30(\\.0)? Min Fast"));
		tap(details, R.id.ivDisplayActivityPrevious);
		// Two steps back from the section list reach the map page, and the distance page is then
		// hidden.
		tap(details, R.id.ivDisplayActivityPrevious);
		assertTrue(shown(details, R.id.flDisplayActivityMap));
		assertFalse(shown(details, R.id.llDisplayActivityDistance));
	}

	@Test
	public void manualActivityHasNoMapPage() {
		// A workout id of -1 and no CSV path mark an activity with no workout and no route.
		storeActivity("Manual", "05-03-2026 07:30 AM", 2, "-1", null);
		DisplayActivity details = openFirstActivity();
		// Without a route both paging arrows are hidden, and the distance page is the one shown.
		assertFalse(shown(details, R.id.ivDisplayActivityPrevious));
		assertFalse(shown(details, R.id.iDisplayActivityNext));
		assertTrue(shown(details, R.id.llDisplayActivityDistance));
	}

	@Test
	public void parserReadsEachCsvRowAndNothingFromAMissingFile() throws Exception {
		// The quotes around the second row's first value are expected to be removed.
		File csv = csv("52.5,4.25\n\"52.6\",4.5\n");
		List<String[]> rows = Parser.getList(app(), csv.getPath());
		assertEquals(2, rows.size());
		assertEquals("52.6", rows.get(1)[0]);
		assertEquals("4.5", rows.get(1)[1]);
		// A path that does not exist yields an empty list rather than an exception.
		assertTrue(Parser.getList(app(), csv.getPath() + ".gone").isEmpty());
	}

	private File csv(String rows) throws Exception {
		File csv = File.createTempFile("route", ".csv");
		FileWriter writer = new FileWriter(csv);
		writer.write(rows);
		writer.close();
		return csv;
	}

	/** Taps the first activity under its month on the Activities tab. */
	private DisplayActivity openFirstActivity() {
		RunActivities tab = open(RunActivities.class);
		((ViewGroup) tab.findViewById(R.id.llActivitieslist)).getChildAt(1).performClick();
		return follow(tab, DisplayActivity.class);
	}

	/**
	 * Stores an activity with fixed figures: 5.4 km in 01:05:30, 310.5 calories, average 12.345,
	 * and paces of 10 and 15. Only the input type, date, month, workout and route vary.
	 */
	private void storeActivity(String inputType, String date, int month, String workoutId,
			String csvFilePath) {
		ContentValues values = new ContentValues();
		values.put("input_type", inputType);
		values.put("activity_type", "Running");
		values.put("workout_id", workoutId);
		values.put("date", date);
		values.put("month", month);
		values.put("total_distance", 5.4f);
		values.put("total_duration", "01:05:30");
		values.put("calories", 310.5f);
		values.put("AVG", 12.345f);
		values.put("current_pace", 10f);
		values.put("max_pace", 15f);
		values.put("csvFilePath", csvFilePath);
		db().insertRecord("activity", values);
	}

	private String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private String sectionText(ListView list, int position) {
		return rowText(row(list, position), R.id.tvSelectedWorkoutListInflaterSection);
	}
}
