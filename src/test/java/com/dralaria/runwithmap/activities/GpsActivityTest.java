package com.dralaria.runwithmap.activities;

import static com.dralaria.runwithmap.activities.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.dralaria.exercisemap.R;
import com.dralaria.runwithmap.utils.Constants;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GpsActivityTest {

	/** 0.0009 degrees of latitude, about 100 m. */
	private static final double STEP = 0.0009;

	/**
	 * Collects each run screen a test opens, so that stopTimers can cancel its timer.
	 */
	private final List<AddActivityUsingGps> runs = new ArrayList<AddActivityUsingGps>();
	private StartActivity start;

	@Before
	public void deviceWithGpsAndStorage() {
		// GPS starts enabled; one test switches it off to reach the settings prompt.
		gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		File csvFolder = new File(Constants.DIRECTORY_PATH);
		// Old CSV files are deleted so that a test can count exactly the one file its run creates.
		for (File old : csvFolder.exists() ? csvFolder.listFiles() : new File[0]) {
			old.delete();
		}
		start = open(StartActivity.class);
		// A non-zero weight lets the Start button pass its weight check, which reads the value at
		// the moment of the tap.
		prefs().edit().putInt("weight", 70).commit();
	}

	@After
	public void stopTimers() {
		for (AddActivityUsingGps run : runs) {
			// Cancels each run's timer so that it does not keep running past the test.
			run.t.cancel();
		}
	}

	@Test
	public void runTracksFixesPlaysThePlaylistAndIsSavedWithItsCsv() throws Exception {
		// Registers the fake media store under the media authority and gives its one song a 60 s
		// length, so the player can start it.
		Robolectric.setupContentProvider(Screens.MediaStore.class, "media");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Screens.MediaStore.SONG),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Playlist 7 is the one the fake store lists; Start is opened again so that it is created
		// with this choice already stored.
		prefs().edit().putInt("selectedPlaylistId", 7).commit();
		start = open(StartActivity.class);
		tap(start, R.id.btnNewActivityStart);
		// The screen is built through a controller rather than with follow, so the test can later
		// destroy it and check that the player is released.
		ActivityController<AddActivityUsingGps> controller = Robolectric.buildActivity(
				AddActivityUsingGps.class, shadowOf(start).getNextStartedActivity()).setup();
		AddActivityUsingGps run = controller.get();
		runs.add(run);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(run.mpObject).getState());
		assertEquals(DataSource.toDataSource(Screens.MediaStore.SONG),
				shadowOf(run.mpObject).getDataSource());

		GoogleMap map = map(run);
		assertTrue(map.isMyLocationEnabled());
		fix(0, 0);
		// The first simulated location moves the camera to zoom 21.
		assertEquals(21f, map.getCamera().zoom, 0);
		fix(1, 10);
		fix(2, 30);
		// Steps 1 and 2 add 100 m each, giving 0.2 km. The last leg, 100 m in 20 s, is 5 m/s or 18
		// km/h, the current pace; the first, 100 m in 10 s, gives the 36 km/h maximum.
		assertNumber(0.2, run, R.id.tvNewActivityDistanceInflaterDistance);
		assertNumber(18, run, R.id.tvNewActivityDistanceInflaterCurrentPace);
		assertNumber(36, run, R.id.tvNewActivityDistanceInflaterMaxPace);
		assertNumber(18, run, R.id.tvNewActivityAvg);
		// Only the locations at steps 1 and 2 are expected on the polyline and in the CSV; the
		// first location is left out of the route.
		assertEquals(2, map.getPolylines().get(0).getPoints().size());
		assertEquals(2, map.getMarkers().size());
		// Marker 0 sits at the latest location with hue 0 (red), and marker 1 at the route's start
		// with hue 120 (green).
		assertEquals(52 + 2 * STEP, map.getMarkers().get(0).getPosition().latitude, 1e-9);
		assertEquals(0f, map.getMarkers().get(0).getIcon().hue, 0);
		assertEquals(52 + STEP, map.getMarkers().get(1).getPosition().latitude, 1e-9);
		assertEquals(120f, map.getMarkers().get(1).getIcon().hue, 0);

		tick(65);
		// 65 s of clock show as 00:01:05; 1.39 calories is the expected figure for the default
		// type at weight 70.
		assertEquals("00:01:05", text(run, R.id.tvNewActivityTime));
		assertEquals("1.39", text(run, R.id.tvNewActivityCaloriesDecrease));

		tap(run, R.id.ivNewActivityStop);
		List<String> spoken = shadowOf(run.ttspeech).getSpokenTextList();
		// Stopping speaks a summary: the total time spelled as minutes and seconds, with the total
		// distance spoken last.
		assertTrue(spoken.contains("Total Time 1minutes5seconds"));
		assertTrue(spoken.get(spoken.size() - 1).startsWith("Total Distance 0.2"));
		assertEquals("Do you want to save this activity?", alertMessage());
		// Saving finishes the screen and stores the row as GPS, with the default Walking type.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(run.isFinishing());
		HashMap<String, String> saved = last("activity");
		assertEquals("GPS", saved.get("input_type"));
		assertEquals("Walking", saved.get("activity_type"));
		assertEquals("00:01:05", saved.get("total_duration"));
		assertEquals(0.2, Float.parseFloat(saved.get("total_distance")), 0.001);
		// The row keeps the same figures as the screen: 0.2 km and the 36 km/h maximum pace.
		assertEquals(36, Float.parseFloat(saved.get("max_pace")), 0.1);
		BufferedReader csv = new BufferedReader(new FileReader(saved.get("csvFilePath")));
		// The CSV holds one latitude,longitude line for each recorded location, two here.
		assertEquals((52 + STEP) + ",4.0", csv.readLine());
		assertEquals((52 + 2 * STEP) + ",4.0", csv.readLine());
		assertNull(csv.readLine());
		csv.close();
		controller.destroy();
		// Destroying the screen is expected to release the player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(run.mpObject).getState());
	}

	@Test
	public void startIsBlockedWithoutWeightOrNetwork() {
		// Weight 0 blocks the start with an alert whose Ok leads to Settings.
		prefs().edit().putInt("weight", 0).commit();
		tap(start, R.id.btnNewActivityStart);
		assertEquals("Please Set Your Weight First", alertMessage());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(start.isFinishing());
		follow(start, Settings.class);

		prefs().edit().putInt("weight", 70).commit();
		StartActivity offline = open(StartActivity.class);
		// With no active network, Utils.isOnline reports offline, so Start shows the network alert
		// and starts nothing.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		tap(offline, R.id.btnNewActivityStart);
		assertTrue(alertMessage().startsWith("No network connection"));
		assertNull(shadowOf(offline).getNextStartedActivity());
	}

	@Test
	public void gpsTurnedOnInSettingsStartsTheRunAndCancelDeletesTheCsv() {
		// With GPS off, the run asks the user to turn it on.
		gps().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		AddActivityUsingGps run = startRun();
		assertEquals("Turn On GPS to Allow \"Map\" to Determine Your Location", alertMessage());
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent settings = shadowOf(run).getNextStartedActivity();
		assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
		gps().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// The settings screen's result comes back once GPS is on, and the run then takes
		// locations.
		shadowOf(run).receiveResult(settings, 0, null);
		idle();
		fix(0, 0);
		fix(1, 10);
		assertNumber(0.1, run, R.id.tvNewActivityDistanceInflaterDistance);
		File[] csv = new File(Constants.DIRECTORY_PATH).listFiles();
		// Exactly one CSV exists, because setup cleared the folder.
		assertEquals(1, csv.length);

		run.onBackPressed();
		idle();
		// Declining to save after back finishes the run, deletes its CSV and stores no row.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(run.isFinishing());
		assertFalse(csv[0].exists());
		assertEquals(0, db().executeQuery("select * from activity").size());
	}

	@Test
	public void pausedRunIgnoresFixesAndSpeaksPauseAndIntervalCues() throws Exception {
		// Pause cues are on, on-demand is off, and both interval cues are on.
		prefs().edit().putBoolean("playOnPauseResume", true).putBoolean("onDemandOnly", false)
				.putBoolean("isToPlayOnTimeInterval", true)
				.putBoolean("isToPlayOnDistanceInterval", true).commit();
		AddActivityUsingGps run = startRun();
		fix(0, 0);
		fix(1, 10);
		// The timer skips the 60th second; the minute cue still plays.
		tick(61);
		// The minute cue reports the clock at the moment it plays, 1 min 1 s.
		assertTrue(shadowOf(run.ttspeech).getSpokenTextList().contains("Total Time 1minutes1seconds"));
		tap(run, R.id.ivNewActivityPauseOrResume);
		assertEquals(R.drawable.icon_play, image(run.ivNewActivityPauseOrResume));
		assertEquals("Activity Paused", shadowOf(run.ttspeech).getLastSpokenText());
		// A location five steps north while paused moves nothing: the distance stays 0.1 km.
		fix(5, 70);
		assertNumber(0.1, run, R.id.tvNewActivityDistanceInflaterDistance);
		tap(run, R.id.ivNewActivityPauseOrResume);
		assertEquals(R.drawable.icon_pause, image(run.ivNewActivityPauseOrResume));
		assertEquals("Activity Rusumed", shadowOf(run.ttspeech).getLastSpokenText());
		fix(6, 80);
		// After resuming, the step-6 location is measured from the last one recorded before the
		// pause, at step 1: 500 m more gives 0.6 km. Had the paused location at step 5 been used,
		// it would read 0.2 km.
		assertNumber(0.6, run, R.id.tvNewActivityDistanceInflaterDistance);
		// The last thing spoken is then the total distance.
		assertTrue(shadowOf(run.ttspeech).getLastSpokenText().startsWith("Total Distance 0.6"));
	}

	@Test
	public void workoutSectionsAdvanceByTimeThenDistance() throws Exception {
		// One repeat with warm-up and cool-down around a 30 s timed section at Fast and a 0.25 km
		// distance section at Slow, four rows in all.
		long workout = storeWorkout("Mixed", 1, 1, 1);
		storeSection(workout, 1, 0, 30f, "Fast");
		storeSection(workout, 2, 0, 0.25f, "Slow");
		// The workout is chosen before Start is opened again, so the run is created with it.
		prefs().edit().putInt("workoutId", (int) workout).commit();
		start = open(StartActivity.class);
		AddActivityUsingGps run = startRun();
		tap(run, R.id.ivNewActivityNext);
		assertTrue(shown(run, R.id.llNewActivityWorkoutList));
		assertEquals(4, run.lvWorkoutList.getCount());
		// Row 0, the warm-up, is highlighted as the run starts.
		assertEquals(0, current(run));
		// The timer skips the 300th second; the warm-up still ends.
		tick(301);
		assertEquals(1, current(run));
		// The 30 s timed section ends after 30 more seconds.
		tick(30);
		assertEquals(2, current(run));
		fix(0, 0);
		// 200 m is short of the 0.25 km section, so it stays current.
		fix(2, 20);
		assertEquals(2, current(run));
		// At 300 m the distance section ends and the cool-down, row 3, takes over.
		fix(3, 30);
		assertEquals(3, current(run));
		tick(300);
		// Five more minutes end the cool-down, and no row stays highlighted.
		assertEquals(-1, current(run));
	}

	@Test
	public void caloriesFollowWeightGenderAndActivityType() throws Exception {
		AddActivityUsingGps running = run("Running");
		// Running is opened with the default gender; Gender 2 is stored before the cycling and
		// walking screens open.
		prefs().edit().putInt("Gender", 2).commit();
		AddActivityUsingGps cycling = run("Cycling");
		AddActivityUsingGps walking = run("Walking");
		// One shared minute of clock serves all three runs, and each screen shows its own calories
		// for it.
		tick(60);
		assertEquals("3.33", text(running, R.id.tvNewActivityCaloriesDecrease));
		assertEquals("2.95", text(cycling, R.id.tvNewActivityCaloriesDecrease));
		assertEquals("0.97", text(walking, R.id.tvNewActivityCaloriesDecrease));
	}

	private AddActivityUsingGps startRun() {
		tap(start, R.id.btnNewActivityStart);
		AddActivityUsingGps run = follow(start, AddActivityUsingGps.class);
		runs.add(run);
		return run;
	}

	private AddActivityUsingGps run(String activityType) {
		AddActivityUsingGps run = open(AddActivityUsingGps.class,
				new Intent(app(), AddActivityUsingGps.class).putExtra("activityType", activityType));
		runs.add(run);
		return run;
	}

	private org.robolectric.shadows.ShadowLocationManager gps() {
		return shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
	}

	/** The device reports a fix the given number of steps north, at the given second. */
	private void fix(int steps, int second) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(52 + steps * STEP);
		location.setLongitude(4);
		// Wall time and elapsed-realtime nanos both move by the same seconds, so code reading
		// either clock sees the same gaps.
		location.setTime(1000000000000L + second * 1000L);
		location.setElapsedRealtimeNanos(second * 1000000000L);
		gps().simulateLocation(location);
		idle();
	}

	/** Moves the clock on and waits for the run's timer to tick on it. */
	private void tick(int seconds) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		// The real sleep of just over two seconds gives the run's timer time to act on the moved
		// clock before the looper is drained again.
		Thread.sleep(2100);
		idle();
	}

	private GoogleMap map(AddActivityUsingGps run) {
		return ((SupportMapFragment) run.getSupportFragmentManager().findFragmentById(R.id.map2))
				.getMap();
	}

	private void assertNumber(double expected, AddActivityUsingGps run, int id) {
		// The tolerance is 1 % of the expected value; for 18 it accepts 17.82 to 18.18.
		assertEquals(expected, Double.parseDouble(text(run, id)), expected / 100);
	}

	/** The section row the list highlights, or -1. */
	private int current(AddActivityUsingGps run) {
		ListView list = run.lvWorkoutList;
		for (int i = 0; i < list.getCount(); i++) {
			// A highlighted row is one whose llMain has a background; the other rows have none.
			if (row(list, i).findViewById(R.id.llMain).getBackground() != null) {
				return i;
			}
		}
		return -1;
	}
}
