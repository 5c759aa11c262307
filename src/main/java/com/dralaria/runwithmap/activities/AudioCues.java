/*
 * Settings screen with four on/off switches for audio cues on time, distance, average pace and
 * pause/resume. Each switch is loaded from the private "SettingPref" preferences, where a missing
 * key counts as off. Every tap writes the tapped switch's new checked state back under its key.
 */
package com.dralaria.runwithmap.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.dralaria.exercisemap.R;

public class AudioCues extends TabMain {

	private LinearLayout llTabMain;
	private ToggleButton tbAudioCuesAvgPaceOnOrOff, tbAudioCuesPauseOnOrOff,
			tbAudioCuesTimeOnOrOff, tbAudioCuesDistanceOnOrOff;
	private SharedPreferences sPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isToHandelSettings = false;
		// Shows the settings tab icon in its selected state while this screen is open.
		ivTabMainSettings.setImageResource(R.drawable.icon_setting_select);
		this.sPref = this.getSharedPreferences("SettingPref", MODE_PRIVATE);
		llTabMain = (LinearLayout) findViewById(R.id.llTabMainContent);
		LayoutInflater lInflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View audioCuesView = lInflater.inflate(R.layout.audiocues, null);
		tbAudioCuesAvgPaceOnOrOff = (ToggleButton) audioCuesView
				.findViewById(R.id.tbAudioCuesAvgPaceOnOrOff);
		tbAudioCuesPauseOnOrOff = (ToggleButton) audioCuesView
				.findViewById(R.id.tbAudioCuesPauseOnOrOff);
		tbAudioCuesTimeOnOrOff = (ToggleButton) audioCuesView
				.findViewById(R.id.tbAudioCuesTimeOnOrOff);
		tbAudioCuesDistanceOnOrOff = (ToggleButton) audioCuesView
				.findViewById(R.id.tbAudioCuesDistanceOnOrOff);

		// Each switch mirrors one stored key, such as playOnTime for the time switch, with false
		// used when the key was never written.
		if (sPref.getBoolean("playOnTime", false)) {
			tbAudioCuesTimeOnOrOff.setChecked(true);
		} else {
			tbAudioCuesTimeOnOrOff.setChecked(false);
		}

		if (sPref.getBoolean("playOnDistance", false)) {
			tbAudioCuesDistanceOnOrOff.setChecked(true);
		} else {
			tbAudioCuesDistanceOnOrOff.setChecked(false);
		}

		if (sPref.getBoolean("playOnPace", false)) {
			tbAudioCuesAvgPaceOnOrOff.setChecked(true);
		} else {
			tbAudioCuesAvgPaceOnOrOff.setChecked(false);
		}

		if (sPref.getBoolean("playOnPauseResume", false)) {
			tbAudioCuesPauseOnOrOff.setChecked(true);
		} else {
			tbAudioCuesPauseOnOrOff.setChecked(false);
		}

		tbAudioCuesAvgPaceOnOrOff.setOnClickListener(this);
		tbAudioCuesDistanceOnOrOff.setOnClickListener(this);
		tbAudioCuesPauseOnOrOff.setOnClickListener(this);
		tbAudioCuesTimeOnOrOff.setOnClickListener(this);
		llTabMain.addView(audioCuesView);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// An editor is opened for every click. For a view other than the four switches no key is
		// put, so commit changes nothing.
		SharedPreferences.Editor editor = sPref.edit();
		if (v == tbAudioCuesAvgPaceOnOrOff) {
			// A ToggleButton has already flipped its state when onClick runs, so the stored value
			// matches what the user now sees.
			if (tbAudioCuesAvgPaceOnOrOff.isChecked()) {
				editor.putBoolean("playOnPace", true);
			} else {
				editor.putBoolean("playOnPace", false);
			}
		} else if (v == tbAudioCuesDistanceOnOrOff) {
			if (tbAudioCuesDistanceOnOrOff.isChecked()) {
				editor.putBoolean("playOnDistance", true);
			} else {
				editor.putBoolean("playOnDistance", false);
			}
		} else if (v == tbAudioCuesPauseOnOrOff) {
			if (tbAudioCuesPauseOnOrOff.isChecked()) {
				editor.putBoolean("playOnPauseResume", true);
			} else {
				editor.putBoolean("playOnPauseResume", false);
			}
		} else if (v == tbAudioCuesTimeOnOrOff) {
			if (tbAudioCuesTimeOnOrOff.isChecked()) {
				editor.putBoolean("playOnTime", true);
			} else {
				editor.putBoolean("playOnTime", false);
			}
		}
		// commit writes synchronously and returns whether it succeeded; that result is not checked
		// here.
		editor.commit();
	}
}
