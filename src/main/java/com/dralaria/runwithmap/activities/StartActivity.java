/*
 * Hosts the new-activity screen inside TabMain's tab frame, where the user picks input type,
 * activity type, workout and playlist, then starts or manually records an activity. On first run
 * onCreate writes a set of defaults to "SettingPref", and displayDefaultText then loads the saved
 * choices into the text views and id fields. Each row opens a picker with startActivityForResult,
 * and onActivityResult updates the field, the label and the stored value for the matching request
 * code. The stored input type decides whether the Add Manually or the Start button is visible, and
 * Start checks the saved weight and the network before opening the GPS screen.
 */
package com.dralaria.runwithmap.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaria.exercisemap.R;
import com.dralaria.runwithmap.utils.Constants;
import com.dralaria.runwithmap.utils.Utils;

public class StartActivity extends TabMain implements View.OnClickListener {

	private LinearLayout llTabMainContent, llNewAcitvity,
			llNewActivityActivityType, llNewActivityWorkout; 
 	private LinearLayout llNewActivityPlayList, llNewActivityInputType;
	private TextView tvNewActivityActivityType, tvNewActivityWorkout,
			tvNewActivityPlayList, tvNewActivityInputType;
	
	private Button btnNewActivityStart, btnNewActivityAddManually;

	/**
	 * Ids of the current choices, restored from preferences in displayDefaultText. A value of -1
	 * means nothing is chosen, and input type 1 selects manual entry.
	 */
	private int selecctedInputTpye = 0, selecctedActivityTpye = 0, workoutId = -1;
	private int selectedPlaylistId=-1;
	private SharedPreferences sPreferences;
	private SharedPreferences.Editor editor;
	/**
	 * Only written in onActivityResult; the label and the preference carry the playlist name that
	 * is shown.
	 */
	private String selectedPlayListName = "None";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isToHandelStart = false;
		ivTabMainStart.setImageResource(R.drawable.icon_start_select);
		sPreferences = getSharedPreferences("SettingPref", MODE_PRIVATE);
		editor = sPreferences.edit();
		// isSet is written by createSharedPreferences, so the defaults are stored only on the
		// first launch, before displayDefaultText reads them.
		if (!sPreferences.getBoolean("isSet", false)) {
			createSharedPreferences();
		}
		// context is the TabMain field used below to build the picker Intents and the alert
		// dialog.
		context = this;
		llTabMainContent = (LinearLayout) findViewById(R.id.llTabMainContent);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.startactivity, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		tvNewActivityActivityType = (TextView) view
				.findViewById(R.id.tvNewActivityActivityType);
		tvNewActivityWorkout = (TextView) view
				.findViewById(R.id.tvNewActivityWorkout);
		tvNewActivityPlayList = (TextView) view
				.findViewById(R.id.tvNewActivityPlayList);
		tvNewActivityInputType = (TextView) view
				.findViewById(R.id.tvNewActivityInputType);
		llNewAcitvity = (LinearLayout) view.findViewById(R.id.llNewAcitvity);
		llNewActivityPlayList = (LinearLayout) view
				.findViewById(R.id.llNewActivityPlayList);
		llNewActivityInputType = (LinearLayout) view
				.findViewById(R.id.llNewActivityInputType);
		llNewActivityWorkout = (LinearLayout) view
				.findViewById(R.id.llNewActivityWorkout);
		llNewActivityActivityType = (LinearLayout) view
				.findViewById(R.id.llNewActivityActivityType);
		btnNewActivityAddManually = (Button) view
				.findViewById(R.id.btnNewActivityAddManually);
		btnNewActivityStart = (Button) view
				.findViewById(R.id.btnNewActivityStart);

		displayDefaultText();

		llTabMainContent.addView(view);
		llNewAcitvity.setOnClickListener(this);
		llNewActivityPlayList.setOnClickListener(this);
		llNewActivityInputType.setOnClickListener(this);
		llNewActivityWorkout.setOnClickListener(this);
		llNewActivityActivityType.setOnClickListener(this);
		btnNewActivityAddManually.setOnClickListener(this);
		btnNewActivityStart.setOnClickListener(this);

	}

	/**
	 * Because onCreate stores the defaults first, the fallbacks here apply only to keys missing
	 * from the file. On a first run the stored input type 0 makes the Start button visible.
	 */
	private void displayDefaultText() {
		tvNewActivityInputType.setText(sPreferences.getString("inputType",
				"GPS"));
		tvNewActivityActivityType.setText(sPreferences.getString(
				"activityType", "Walking"));
		tvNewActivityPlayList.setText(sPreferences
				.getString("playlist", "none"));
		tvNewActivityWorkout.setText(sPreferences.getString("workout", "none"));
		selecctedInputTpye = sPreferences.getInt("selecctedInputTpye", 1);
		workoutId = sPreferences.getInt("workoutId", -1);
		selectedPlaylistId = sPreferences.getInt("selectedPlaylistId", -1);
		selecctedActivityTpye = sPreferences.getInt("selecctedActivityTpye", -1);
		// Input type 1 hides Start and shows Add Manually, and any other value, including -1, does
		// the reverse. onActivityResult repeats this rule after a new choice.
		if (selecctedInputTpye == 1) {
			btnNewActivityAddManually.setVisibility(View.VISIBLE);
			btnNewActivityStart.setVisibility(View.GONE);
		} else {
			btnNewActivityAddManually.setVisibility(View.GONE);
			btnNewActivityStart.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets "isSet" to true along with the defaults, so onCreate calls this once per preferences
	 * file.
	 */
	private void createSharedPreferences() {
		editor.putBoolean("onDemandOnly", true);
		editor.putBoolean("isToPlayOnTimeInterval", false);
		editor.putBoolean("isToPlayOnDistanceInterval", false);
		editor.putInt("timeInterval", 60);
		editor.putFloat("distanceInterval", 0.25f);
		editor.putInt("audioVolume", 50);

		editor.putBoolean("playOnTime", true);
		editor.putBoolean("playOnDistance", true);
		editor.putBoolean("playOnPace", false);
		editor.putBoolean("playOnPauseResume", false);
		editor.putBoolean("isSet", true);
		editor.putInt("Gender", 1);
		editor.putInt("weight", 0);
		editor.putString("inputType", "GPS");
		editor.putString("activityType", "Walking");
		editor.putString("playlist", "None");
		editor.putString("workout", "None");
		editor.putInt("selecctedInputTpye", 0);
		editor.putInt("workoutId", -1);
		editor.putInt("selectedPlaylistId", -1);
		// This runs before displayDefaultText, so it writes the field's initial value of 0.
		editor.putInt("selecctedActivityTpye", selecctedActivityTpye);
		editor.commit();
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		if (v == llNewAcitvity) {

		} else if (v == llNewActivityPlayList) {
			// Request codes tell the results apart. For InputType the "mode" extra equals the
			// request code.
			Intent intent = new Intent(context, InputType.class).putExtra(
					"selectedType", selectedPlaylistId);
			intent.putExtra("mode", Constants.SELECT_PLAYLIST);
			startActivityForResult(intent, Constants.SELECT_PLAYLIST);
		} else if (v == llNewActivityInputType) {
			Intent intent = new Intent(context, InputType.class).putExtra(
					"mode", Constants.SELECT_INPUT_TYPE);
			intent.putExtra("selectedType", selecctedInputTpye);
			startActivityForResult(intent, Constants.SELECT_INPUT_TYPE);
		} else if (v == llNewActivityWorkout) {
			// Workouts returns its choice under "selectedWorkoutId" and "selectedWorkout", which
			// onActivityResult reads under ADD_WORKOUTS.
			startActivityForResult(
					new Intent(context, Workouts.class).putExtra(
							"selectedWorkoutId", workoutId), Constants.ADD_WORKOUTS);
		} else if (v == llNewActivityActivityType) {
			Intent intent = new Intent(context, InputType.class).putExtra(
					"mode", Constants.SELECT_ACTIVITY_TYPE);
			intent.putExtra("selectedType", selecctedActivityTpye);
			startActivityForResult(intent, Constants.SELECT_ACTIVITY_TYPE);
		} else if (v == btnNewActivityAddManually) {
			// Manual entry receives the shown input and activity names rather than their ids, plus
			// the workout id.
			Intent intent = new Intent(context, ManualEntry.class);
			intent.putExtra("inputType", tvNewActivityInputType.getText()
					.toString());
			intent.putExtra("activityType", tvNewActivityActivityType.getText()
					.toString());
			intent.putExtra("workoutId", workoutId);
			startActivity(intent);
		} else if (v == btnNewActivityStart) {
			// Weight 0 covers both a weight never set and text that Settings could not parse, so
			// the user is sent to Settings. Otherwise a network connection is required before
			// starting.
			if (sPreferences.getInt("weight", 0) == 0
					) { 
				displayAlertDialog(); 
			}
			else if(Utils.isOnline(this)){
				startAct();
			}
			else {
				Utils.showNetworkAlert(this);
			}
		}
	}

	/**
	 * OK finishes this screen and opens Settings, the same way a tab switch does. Cancel has no
	 * listener and only closes the dialog.
	 */
	private void displayAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Please Set Your Weight First");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				StartActivity.this.finish();
				startActivity(new Intent(StartActivity.this, Settings.class));
			}
		});
		builder.setNegativeButton("Cancle",null);
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the fields and preferences untouched. For RESULT_OK, each
		// branch queues its edits and one commit at the end saves them.
		if (resultCode == RESULT_OK) {
			if (requestCode == Constants.SELECT_INPUT_TYPE) {
				// A result with no "selectedType" extra gives -1, which shows the Start button.
				selecctedInputTpye = data.getIntExtra("selectedType", -1);
				tvNewActivityInputType.setText(data.getStringExtra("typeName"));
				if (selecctedInputTpye == 1) {
					btnNewActivityAddManually.setVisibility(View.VISIBLE);
					btnNewActivityStart.setVisibility(View.GONE);
				} else {
					btnNewActivityAddManually.setVisibility(View.GONE);
					btnNewActivityStart.setVisibility(View.VISIBLE);
				}
				editor.putString("inputType", data.getStringExtra("typeName"));
				editor.putInt("selecctedInputTpye", selecctedInputTpye);
			} else if (requestCode == Constants.SELECT_ACTIVITY_TYPE) {
				selecctedActivityTpye = data.getIntExtra("selectedType", -1);
				tvNewActivityActivityType.setText(data
						.getStringExtra("typeName"));
				editor.putString("activityType",
						data.getStringExtra("typeName"));
				editor.putInt("selecctedActivityTpye", selecctedActivityTpye);
			} else if (requestCode == Constants.ADD_WORKOUTS) {
				workoutId = data.getIntExtra("selectedWorkoutId", -1);
				// A value of -1 from Workouts means no workout, which is shown and stored as
				// "None"; otherwise the returned name is used.
				if (workoutId == -1) {
					tvNewActivityWorkout.setText("None");
					editor.putString("workout", "None");
				} else {
					tvNewActivityWorkout.setText(data
							.getStringExtra("selectedWorkout"));
					editor.putString("workout",
							data.getStringExtra("selectedWorkout"));
				}
				editor.putInt("workoutId", workoutId);

			} else if (requestCode == Constants.SELECT_PLAYLIST) {
				// Playlist results reuse the "typeName" and "selectedType" keys, since the picker
				// is InputType in playlist mode.
				selectedPlayListName = data.getStringExtra("typeName");
				selectedPlaylistId=data.getIntExtra("selectedType", -1);
				tvNewActivityPlayList.setText(selectedPlayListName);
				editor.putString("playlist", selectedPlayListName);
				editor.putInt("selectedPlaylistId", selectedPlaylistId);
			}
			editor.commit();
		}
	}

	/**
	 * Opens the GPS recording screen with the shown names and the workout and playlist ids. It is
	 * only reached after the weight and network checks in onClick.
	 */
	private void startAct() {
		Intent intent = new Intent(context, AddActivityUsingGps.class);
		intent.putExtra("inputType", tvNewActivityInputType.getText()
				.toString());
		intent.putExtra("activityType", tvNewActivityActivityType.getText()
				.toString());
		intent.putExtra("workoutId", workoutId);
		intent.putExtra("selectedPlaylistId", selectedPlaylistId);
		startActivity(intent);
	}

}
