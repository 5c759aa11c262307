/*
 * Records a GPS-tracked activity. Once the map is available and GPS is on, it connects a location
 * client, opens a CSV file named by timestamp, starts a one-second timer and starts playback. Each
 * later location fix extends a red polyline, adds up kilometres and km/h speeds, updates the text
 * views and appends latitude,longitude to the CSV. Each timer tick rebuilds the hh:mm:ss display
 * and the calorie estimate. Fixes and ticks both step through an optional list of workout
 * sections, and stop or back cancels the timer and asks whether to save the totals or delete the
 * CSV.
 */
package com.dralaria.runwithmap.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dralaria.exercisemap.R;
import com.dralaria.runwithmap.adapters.SectionListAdapter;
import com.dralaria.runwithmap.database.DatabaseHandler;
import com.dralaria.runwithmap.models.SectionModel;
import com.dralaria.runwithmap.utils.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AddActivityUsingGps extends AddActivity implements GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener, LocationListener {

	/**
	 * Updates are requested at a 5 s interval with a 10 s fastest interval and high accuracy, and
	 * only after the device moves at least 20 m.
	 */
	private static final LocationRequest REQUEST = LocationRequest.create()
			.setInterval(5000) // 5 seconds
			.setFastestInterval(10000)
			.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
	.setSmallestDisplacement(20);

	/**
	 * Both come from intent extras and are written into the saved activity row.
	 */
	private String inputType, activityType;
	private int workoutId;
	/**
	 * Calorie factor per minute per unit of weight, set by setCaloriesToDecrease; it stays null
	 * for an activity type not listed there.
	 */
	private Double calories;
	private Polyline polyline;
	private PolylineOptions polylineOptions;
	/**
	 * totalDistance is in kilometres; totalOfSpeed sums the per-fix km/h speeds and is divided by
	 * onLocationUpdateCounter for the shown and saved average.
	 */
	private float totalDistance = 0.0f, totalOfSpeed = 0.0f,
	maxCurrentSpeed = 0.0f, currentSpeed = 0.0f;
	/**
	 * Starts at 1 and grows only on the second and later fixes, so the average's divisor is never
	 * zero; after n unpaused fixes it equals n while totalOfSpeed holds n - 1 speeds.
	 */
	private int onLocationUpdateCounter = 1;
	private LocationClient mLocationClient;
	/**
	 * firstLatLong is set on the second fix, which is the first point added to the polyline, and
	 * anchors the green marker.
	 */
	private LatLng oldLatLng, newLatLng, firstLatLong;
	/**
	 * newLocation stays null until the first unpaused fix; the two fixes' timestamps give the time
	 * gap used for speed.
	 */
	private Location oldLocation, newLocation;
	/**
	 * Writer over fOut, opened in startAct and closed by either button of the save dialog.
	 */
	private OutputStreamWriter myOutWriter;
	private FileOutputStream fOut;
	private File csvFile;

	/**
	 * Index of the running section in sectionModelList; -1 before the first displayListview call,
	 * and equal to or above size once every section is done.
	 */
	private int position = -1;
	/**
	 * Kilometre total at which the current distance section ends, or -1 while a time section runs.
	 */
	private float distToCheck;
	/**
	 * timeToCheck is the elapsed-seconds target of a time section, or -1; startTime is
	 * elapsed-realtime seconds at the last start or resume.
	 */
	private long timeToCheck, startTime;

	private SectionModel currentRunningSection;

	/**
	 * Labels for the section list, kept index-for-index with sectionModelList.
	 */
	private ArrayList<String> sectionList = new ArrayList<String>();
	private ArrayList<SectionModel> sectionModelList = new ArrayList<SectionModel>();

	/**
	 * Set only after the location client has been created with GPS on, so onStart reconnects only
	 * when the client exists.
	 */
	private boolean areAllSettingsEnabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Pausing saves the elapsed seconds in toAddSecs, so resuming can start a fresh timer
		// offset by that amount.
		if (v == ivNewActivityPauseOrResume) {
			if (isPause == false) {
				toAddSecs = totalseconds;
				isPause = true;
				t.cancel();
				ivNewActivityPauseOrResume.setImageResource(R.drawable.icon_play);
				if (sPref.getBoolean("playOnPauseResume", false))
					speakOut("Activity Paused");
			} else {
				// displayTotalDuration builds a new Timer, since the cancelled one cannot schedule
				// again.
				isPause = false;
				ivNewActivityPauseOrResume.setImageResource(R.drawable.icon_pause);
				if (sPref.getBoolean("playOnPauseResume", false))
					speakOut("Activity Rusumed");
				displayTotalDuration();
			}
		} else if (v == ivNewActivityStop) {
			// isPause makes onLocationChanged drop fixes while the save dialog is open.
			t.cancel();
			isPause = true;
			// With onDemandOnly, announcements are spoken here on stop instead of at intervals.
			if (sPref.getBoolean("onDemandOnly", false))
				playtextToSpeech();
			displaySaveDialog();
		}
	}

	/**
	 * Clears the stored toAddSecs preference, then shows a dialog that cannot be dismissed without
	 * choosing Save or Cancel.
	 */
	private void displaySaveDialog() {
		SharedPreferences.Editor editor = sPref.edit();
		editor.putLong("toAddSecs", 0);
		t.cancel();
		editor.commit();
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setCancelable(false);
		alertBuilder.setMessage("Do you want to save this activity?");
		alertBuilder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DatabaseHandler db = new DatabaseHandler(AddActivityUsingGps.this);
				ContentValues values = new ContentValues();
				values.put("input_type", inputType);
				values.put("activity_type", activityType);
				values.put("workout_id", workoutId);
				Date current = new Date();
				values.put("date", Constants.SIMPLE_DATE_FORMAT
						.format(current));
				values.put("total_duration",
						tvNewActivityTime.getText().toString());
				values.put("total_distance", totalDistance);
				values.put("calories",
						tvNewActivityCaloriesDecrease.getText().toString());
				values.put("month", current.getMonth());
				values.put("max_pace", maxCurrentSpeed);
				// Average speed is the sum of per-fix speeds divided by the update counter, as
				// shown on screen.
				values.put("AVG", totalOfSpeed
						/ onLocationUpdateCounter);
				values.put("current_pace", currentSpeed);
				// The row keeps the CSV path, linking it to the recorded track file.
				values.put("csvFilePath", csvFile.getAbsolutePath());
				db.insertRecord("activity", values);

				try {
					// Closing the writer flushes its buffered rows into the stream before the
					// stream is closed.
					myOutWriter.close();
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mpObject.stop();
				AddActivityUsingGps.this.finish();
			}

		});

		alertBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							myOutWriter.close();
							fOut.close();
							mpObject.stop();
							// A discarded activity leaves no CSV file behind.
							csvFile.delete();
						} catch (IOException e) {
							e.printStackTrace();
						}
						AddActivityUsingGps.this.finish();
					}

				});

		alertBuilder.create().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The client exists only after GPS was found on, hence the null check.
		if (mLocationClient != null) {
			mLocationClient.disconnect();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (areAllSettingsEnabled) {
			if (!mLocationClient.isConnected()) {
				mLocationClient.connect();
			}
		}
	}

	/**
	 * Runs on every resume but only does work while mMap is null, so the polyline options, and the
	 * track they hold, are created once.
	 */
	private void setUpMapIfNeeded() {
		if (mMap == null) {
			// Try to obtain the map from the SupportMapFragment.
			mMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map2)).getMap();
			// Check if we were successful in obtaining the map.
			if (mMap != null) {
				polylineOptions = new PolylineOptions();
				polylineOptions.color(Color.RED);
				polylineOptions.width(3.0f);
				// The Map is verified. It is now safe to manipulate the map.
				mMap.setMyLocationEnabled(true);
				// The GPS check and recording start only after the map exists, because the fix
				// handler draws on mMap.
				turnGPSOn();
			} else {
				// Without a map, the user is prompted to enable or update Google Play services.
				showUpdateAlert();
			}
		}
	}

	private void showUpdateAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Enable and/or Update Google play service");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The market: URI opens the Play Store app; if nothing handles it, the web store
				// page is opened instead.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.google.android.gms")));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms")));
				}
			}
		});
		builder.setCancelable(false);
		builder.create().show();
	}

	private void setUpLocationClientIfNeeded() {
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(getApplicationContext(),this, this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Fixes during a pause are dropped, and newLocation keeps the last fix before the pause,
		// so the first fix after resuming is measured from there.
		if (!isPause) {
			// The first fix only centres the camera at maximum zoom; it adds no distance, polyline
			// point or CSV row.
			if (newLocation == null) {
				newLocation = location;
				oldLocation = location;
				oldLatLng = new LatLng(location.getLatitude(),location.getLongitude());

				newLatLng = new LatLng(location.getLatitude(), location.getLongitude());

				CameraUpdate cameraUpdate = CameraUpdateFactory.
						newLatLngZoom(newLatLng, mMap.getMaxZoomLevel());
				mMap.animateCamera(cameraUpdate);
			} else {
				// clear removes the polyline and markers each time, so the polyline is rebuilt
				// from the options, which hold every point so far, and both markers are re-added.
				mMap.clear();
				MarkerOptions options = new MarkerOptions();

				oldLocation = newLocation;
				newLocation = location;

				oldLatLng = newLatLng;
				newLatLng = new LatLng(location.getLatitude(),
						location.getLongitude());

				if (firstLatLong == null)
					firstLatLong = newLatLng;
				polylineOptions.add(newLatLng);
				if (polyline != null) {
					polyline.remove();
					polyline = null;
				}
				polyline = mMap.addPolyline(polylineOptions);
				options.position(newLatLng);
				options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));

				mMap.addMarker(options);
				options.position(firstLatLong);
				options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));

				// Red marks the current position and green marks the first drawn point. The
				// same options object is reused for both markers.
				mMap.addMarker(options);

				float[] results = new float[1];
				Location.distanceBetween(oldLatLng.latitude, oldLatLng.longitude,
						newLatLng.latitude, newLatLng.longitude, results);

				// results[0] is in metres; dividing by 1000 gives kilometres, so a 250 m step adds
				// 0.25.
				totalDistance += results[0] / 1000;
				// Metres divided by the seconds between fixes, times 3.6, gives km/h. For
				// example, 50 m over 10000 ms gives 50 / 10 * 3.6 = 18 km/h. The millisecond gap
				// keeps its fraction of a second, so fixes under a second apart count too.
				currentSpeed = (float) ((results[0]
						/ ((newLocation.getTime() - oldLocation.getTime())/1000f))*3.6);

				// The counter grows together with totalOfSpeed so their ratio stays a per-fix
				// average.
				onLocationUpdateCounter++;
				totalOfSpeed += currentSpeed;
				if (currentSpeed > maxCurrentSpeed)
					maxCurrentSpeed = currentSpeed;

				// advance to the next distance section once its distance is reached
				if (sectionModelList != null) {
					// Checks the index is in range before get, and only distance sections (type 2)
					// advance here.
					if ((position < sectionModelList.size() && position != -1)
							&& sectionModelList.get(position).getType() == 2) {
						if (totalDistance >= distToCheck) {
							displayListview();
						}
					}
				}
				if (sPref.getBoolean("onDemandOnly", false) == false) {
					// With a 1 km interval, a step of 0.05 km from 0.98 to 1.03 gives 1.03 % 1 =
					// 0.03, which is under 0.05, so the totals are spoken.
					if (sPref.getBoolean("isToPlayOnDistanceInterval", false)) {
						// An interval mark was passed when the distance past it is less than this step.
						if ((totalDistance % sPref.getFloat("distanceInterval",-1)) < results[0] / 1000) {
							playtextToSpeech();
						}
					}
				}

				// Shows current and average speed and maximum speed to two decimals, and distance
				// to four.
				tvNewActivityDistanceInflaterCurrentPace.setText(String.
						format("%.2f", currentSpeed));
				tvNewActivityAvg.setText(String.format("%.2f",
						(totalOfSpeed / onLocationUpdateCounter)));
				tvNewActivityDistanceInflaterDistance.setText(String.
						format("%.4f", totalDistance));
				tvNewActivityDistanceInflaterMaxPace.setText(String.
						format("%.2f", maxCurrentSpeed));
				// One CSV row per processed fix from the second fix on; write errors are
				// swallowed.
				try {
					myOutWriter.append(newLocation.getLatitude() + ","
							+ newLocation.getLongitude() + "\n");
				} catch (FileNotFoundException e) {
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Each tick computes seconds since startTime plus toAddSecs; paused at 125 s and resumed, ten
	 * seconds later it shows 135.
	 */
	private void displayTotalDuration() {
		startTime = SystemClock.elapsedRealtime()/1000;
		Runnable tick = new Runnable() {

			@Override
			public void run() {
				long lastSeconds = totalseconds;
				totalseconds = SystemClock.elapsedRealtime()/1000 - startTime + toAddSecs;

				// 3725 s splits into 1 h, 2 min and 5 s and is shown as 01:02:05.
				if (totalseconds % 60 != 0)
					seconds = (int) (totalseconds % 60);
				else
					seconds = 0;

				minutes = (int) Math.floor((totalseconds / 60) % 60);
				hours = (int) Math.floor(totalseconds / 3600);
				if (sPref.getBoolean("onDemandOnly", false) == false) {
					if (sPref.getBoolean("isToPlayOnTimeInterval", false)) {
						// A tick may skip a second, so a mark passed since the last tick counts.
						if (totalseconds % sPref.getInt("timeInterval", -1) < totalseconds - lastSeconds) {
							playtextToSpeech();
						}
					}
				}
				String hh1 = hours + "";
				String mm1 = minutes + "";
				String ss1 = seconds + "";
				if (hours <= 9)
					hh1 = "0" + hours;
				if (minutes <= 9)
					mm1 = "0" + minutes;
				if (seconds <= 9)
					ss1 = "0" + seconds;
				tvNewActivityTime.setText(hh1 + ":" + mm1 + ":" + ss1);

				// Factor times whole minutes times weight; the integer division makes the estimate
				// step once a minute, e.g. 0.0476 × 10 × 70 = 33.32.
				float caloriesDecresed = (float) (calories* (totalseconds / 60)* sPref.getInt("weight", 0));
				tvNewActivityCaloriesDecrease.setText(String.format("%.2f", caloriesDecresed));

				// advance to the next time section once its time is reached
				if (sectionModelList != null) {
					if ((position < sectionModelList.size() && position != -1)
							&& sectionModelList.get(position).getType() == 1) {
						// The timer ticks about once per second and may skip a second, so the
						// section advances once the target second is reached or passed.
						if (totalseconds >= timeToCheck) {
							displayListview();
						}
					}
				}
			}
		};
		// Timer runs on a background thread, so each tick posts the Runnable to the UI thread,
		// which is required because it updates views.
		t = new Timer();
		tt = new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(tick);
			}
		};
		// First tick after one second, then every second.
		t.schedule(tt, 1000, 1000);
	}

	/**
	 * Each enabled preference queues its phrase with QUEUE_ADD so they play in order, separated by
	 * one second of silence; zero time parts are left out.
	 */
	private void playtextToSpeech() {
		if (sPref.getBoolean("playOnTime", false)) {
			String toSpeak = "Total Time ";
			if (hours > 0)
				toSpeak += hours + "hours";
			if (minutes > 0)
				toSpeak += minutes + "minutes";
			if (seconds > 0)
				toSpeak += seconds + "seconds";
			ttspeech.speak(toSpeak, TextToSpeech.QUEUE_ADD, null);
		}
		if (sPref.getBoolean("playOnDistance", false)) {
			ttspeech.playSilence(1000, TextToSpeech.QUEUE_ADD, null);
			String toSpeak = "Total Distance " + totalDistance+ "KiloMeter";
			ttspeech.speak(toSpeak, TextToSpeech.QUEUE_ADD, null);
		}
		if (sPref.getBoolean("playOnPace", false)) {
			ttspeech.playSilence(1000, TextToSpeech.QUEUE_ADD, null);
			String toSpeak = "Average Speed"
					+ (totalOfSpeed / onLocationUpdateCounter)+ "Kilometer per hour";
			ttspeech.speak(toSpeak, TextToSpeech.QUEUE_ADD, null);

		}

	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Updates can be requested only once the client reports it is connected.
		mLocationClient.requestLocationUpdates(REQUEST, this);
	}

	/**
	 * If GPS is off, Settings opens the location settings with request code 1, handled in
	 * onActivityResult, and Cancel calls this method again so the prompt returns until GPS is on.
	 */
	private void turnGPSOn() {

		LocationManager manager = (LocationManager) getSystemService(
				Context.LOCATION_SERVICE);

		if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Turn On GPS to Allow \"Map\" to Determine Your Location")
			.setCancelable(false)
			.setPositiveButton("Settings",
					new DialogInterface.OnClickListener() {
						public void onClick(
								final DialogInterface dialog,
								@SuppressWarnings("unused") final int id) {
							dialog.dismiss();
							startActivityForResult(
									new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS),
											1);
						}
					})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
						public void onClick(
								final DialogInterface dialog,
								@SuppressWarnings("unused") final int id) {
							dialog.dismiss();
							turnGPSOn();
						}
					});
			builder.create().show();
		}
		else {
			setUpLocationClientIfNeeded();
			mLocationClient.connect();
			areAllSettingsEnabled = true;

			startAct();
		}
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// A resolvable failure launches Play services' resolution screen; otherwise its error
		// dialog is shown.
		if (connectionResult.hasResolution()) {
			try {
				connectionResult.startResolutionForResult(this,Constants.CONNECTION_FAILURE_RESOLUTION_REQUEST);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		} else {
			showErrorDialog(connectionResult.getErrorCode());
		}
	}
	/**
	 * Wraps a prebuilt dialog so the fragment manager can show it; setDialog must run before show,
	 * since onCreateDialog returns mDialog.
	 */
	public static class ErrorDialogFragment extends DialogFragment {
		// Global field to contain the error dialog
		private Dialog mDialog = null;

		public ErrorDialogFragment() {
			super();
			mDialog = null;
		}

		public void setDialog(Dialog dialog) {
			mDialog = dialog;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return mDialog;
		}
	}

	private void showErrorDialog(int errorCode) {
		Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode,this,Constants.CONNECTION_FAILURE_RESOLUTION_REQUEST);
		// getErrorDialog can return null, in which case nothing is shown.
		if (errorDialog != null) {
			ErrorDialogFragment errorFragment = new ErrorDialogFragment();
			errorFragment.setDialog(errorDialog);
			errorFragment.show(getSupportFragmentManager(),"AddActivityUsingGPS");
		}

	}

	/**
	 * The Gender preference defaults to 1, which selects the first set of factors.
	 */
	private void setCaloriesToDecrease() {
		activityType = getIntent().getStringExtra("activityType");
		if (sPref.getInt("Gender", 1) == 1) {
			if (activityType.equals("Walking")) {
				calories = 0.0198;
			}
			else if (activityType.equals("Running")) {
				calories = 0.0476;
			}
			else if (activityType.equals("Cycling")) {
				calories = 0.0521;
			}
		}
		else {
			if (activityType.equals("Walking")) {
				calories = 0.0138;
			}
			else if (activityType.equals("Running")) {
				calories = 0.0398;
			}
			else if (activityType.equals("Cycling")) {
				calories = 0.0421;
			}
		}
	}

	/**
	 * Builds the workout's section list: an optional warm-up, the stored sections repeated repeat
	 * times, and an optional cool-down.
	 */
	private void fillWorkoutListView() {
		DatabaseHandler db = new DatabaseHandler(this);
		String query = "select * from workout where workout_id =" + workoutId;
		ArrayList<HashMap<String, String>> workoutRecordList = db.executeQuery(query);
		// Requires a workout row for workoutId to exist.
		HashMap<String, String> workoutRecord = workoutRecordList.get(0);

		query = "select * from workout_Sections where workout_id =" + workoutId;
		ArrayList<HashMap<String, String>> sectionRecordsList = db
				.executeQuery(query);
		// The list is built when warm-up or cool-down is not "0" or any section exists; otherwise
		// maxIndex is 2 and the next button is hidden.
		if (!(workoutRecord.get("cool_down").equals("0") && workoutRecord
				.get("warm_up").equals("0"))
				|| sectionRecordsList.size() != 0) {
			maxIndex = 3;
			float dist;
			if (workoutRecord.get("warm_up").equals("1")) {
				SectionModel model = new SectionModel();
				// Warm-up and cool-down entries are time sections fixed at 300 s.
				sectionList.add("Warm up 05:00");
				model.setInterval(300.0f);
				model.setType(1);
				sectionModelList.add(model);
			}
			// With repeat 2 and three stored sections, six entries are added between warm-up and
			// cool-down.
			for (int j = 1; j <= Integer.parseInt(workoutRecord.get("repeat")); j++) {
				for (int i = 0; i < sectionRecordsList.size(); i++) {
					HashMap<String, String> singleRecord = sectionRecordsList.get(i);
					if (singleRecord.get("type").equals("1")) {
						SectionModel model = new SectionModel();
						sectionList.add(singleRecord.get("val1")
								+ ":"
								+ singleRecord.get("val2")
								+ " Min "
								+ singleRecord.get("speed"));
						// Time section length in seconds is val1 minutes times 60 plus val2; val1
						// 2 and val2 30 give 150 s.
						model.setInterval(Integer.parseInt(singleRecord.get("val1")) * 60
								+ Float.parseFloat(singleRecord.get("val2")));
						model.setType(1);
						sectionModelList.add(model);
					} else {
						SectionModel model = new SectionModel();
						// Distance is val1 plus val2 as a float in kilometres; 3 and 0.5 give 3.5.
						dist = Integer.parseInt(singleRecord
								.get("val1"))
								+ Float.parseFloat(singleRecord
										.get("val2"));
						sectionList.add(dist
								+ " Dist "
								+ singleRecord.get("speed"));
						model.setInterval(dist);
						model.setType(2);
						sectionModelList.add(model);
					}
				}
			}
			if (workoutRecord.get("cool_down").equals("1")) {
				SectionModel model = new SectionModel();
				sectionList.add("Cool Down 05:00");
				model.setInterval(300.0f);
				model.setType(1);
				sectionModelList.add(model);
			}
			// Starts the first section, moving position from -1 to 0.
			displayListview();
		} else {
			maxIndex = 2;
			ivNewActivityNext.setVisibility(View.GONE);
		}

	}

	/**
	 * Moves to the next section and sets its target relative to the current totals, so each
	 * section counts from its own start.
	 */
	private void displayListview() {
		position = position + 1;
		if (position < sectionModelList.size()) {
			currentRunningSection = sectionModelList.get(position);
			if (currentRunningSection.getType() == 1) {
				// A 150 s section starting at 400 s sets timeToCheck to 550.
				timeToCheck = (long) (totalseconds + currentRunningSection
						.getInterval());
				distToCheck = -1;
			} else {
				distToCheck = totalDistance + currentRunningSection.getInterval();
				timeToCheck = -1;
			}
			lvWorkoutList.setAdapter(new SectionListAdapter(this, sectionList,
					position));
		} else {
			// Past the last section the adapter gets -1, and position stays at or above size, so
			// neither the tick nor the fix handler advances again.
			lvWorkoutList.setAdapter(new SectionListAdapter(this, sectionList, -1));
		}
	}

	@Override
	public void onBackPressed() {
		// Behaves like the stop button: the timer stops and fixes are ignored before the save
		// dialog opens.
		t.cancel();
		isPause = true;
		if (sPref.getBoolean("onDemandOnly", false))
			playtextToSpeech();
		displaySaveDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 returns from location settings; GPS is checked again before recording
		// starts.
		if (requestCode == 1) {
			LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
			if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
				turnGPSOn();
			}
			else {
				setUpLocationClientIfNeeded();
				mLocationClient.connect();
				startAct();
				areAllSettingsEnabled = true;
			}
		}
		else if (requestCode == 0) {
			setUpLocationClientIfNeeded();
			mLocationClient.connect();
			startAct();
			areAllSettingsEnabled = true;
		}
	}
	/**
	 * Reads the intent extras, creates the directory and a CSV named by the current milliseconds,
	 * then sets the calorie factor, builds the section list when workoutId is not -1, and starts
	 * the timer and playback.
	 */
	private void startAct() {
		inputType = getIntent().getStringExtra("inputType");
		workoutId = getIntent().getIntExtra("workoutId", -1);
		File dir = new File(Constants.DIRECTORY_PATH);
		// mkdirs also creates the missing parent directories of the path.
		if (!dir.exists())
			dir.mkdirs();
		csvFile = new File(Constants.DIRECTORY_PATH,System.currentTimeMillis()+ ".csv");
		try {
			fOut = new FileOutputStream(csvFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The writer must exist before the first fix arrives, because onLocationChanged appends to
		// it.
		myOutWriter = new OutputStreamWriter(fOut);
		setCaloriesToDecrease();
		if (workoutId != -1) {
			fillWorkoutListView();
		} else {
			// workoutId -1 means no workout was chosen, so the next button is hidden.
			ivNewActivityNext.setVisibility(View.GONE);
		}
		displayTotalDuration();
		playPlaylist();
	}

}
