/*
 * Settings screen for when spoken run updates play: on a distance interval, on a time interval,
 * both, or only on demand. onCreate adds its layout to the shared tab container and shows the
 * stored "SettingPref" flags as check marks and visible rows. onClick toggles those flags, and
 * setOnDemand is the fallback when both intervals end up off. Interval values are picked in
 * SelectTimeOrDistance, started with request code 1 for time and 2 for distance. onActivityResult
 * saves the returned value and refreshes its label.
 */
package com.dralaria.runwithmap.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaria.exercisemap.R;

public class AudioTime extends TabMain{

	private ImageView ivDistanceChecked,ivOnDemandOnlyChecked,ivTimeChecked;
	private TextView tvAudioTimingIntervalDistance,tvAudioTimingIntervalTime;
	private LinearLayout llTabMain,llSetDisatnceInterval,llSetTimeInterval,llOnDemandOnly,llAudioTimingDistanceToAdd,llAudioTimingDistanceSepretor,llAudioTimingSetInterval,
							llAudioTimingTotalIntervalTime,llAudioTimingTotalintervalDistance;
	/**
	 * One editor is kept for the activity's lifetime; each change below ends in commit() so later
	 * reads through sPref see it.
	 */
	private SharedPreferences sPref;
	private SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isToHandelSettings=false;
		ivTabMainSettings.setImageResource(R.drawable.icon_setting_select);
		sPref=getSharedPreferences("SettingPref", MODE_PRIVATE);
		editor=sPref.edit();
		
		llTabMain=(LinearLayout)findViewById(R.id.llTabMainContent);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View audioTimingView = inflater.inflate(R.layout.audiotiming, null);
		tvAudioTimingIntervalDistance=(TextView)audioTimingView.findViewById(R.id.tvAudioTimingIntervalDistance);
		tvAudioTimingIntervalTime=(TextView)audioTimingView.findViewById(R.id.tvAudioTimingIntervalTime);
		llAudioTimingSetInterval=(LinearLayout)audioTimingView.findViewById(R.id.llAudioTimingSetInterval);
		llAudioTimingTotalintervalDistance=(LinearLayout)audioTimingView.findViewById(R.id.llAudioTimingTotalintervalDistance);
		llOnDemandOnly=(LinearLayout)audioTimingView.findViewById(R.id.llOnDemandOnly);
		llAudioTimingDistanceSepretor=(LinearLayout)audioTimingView.findViewById(R.id.llAudioTimingDistanceSepretor);
		llSetDisatnceInterval=(LinearLayout)audioTimingView.findViewById(R.id.llSetDisatnceInterval);
		llSetTimeInterval=(LinearLayout)audioTimingView.findViewById(R.id.llSetTimeInterval);
		llAudioTimingDistanceToAdd=(LinearLayout)audioTimingView.findViewById(R.id.llAudioTimingDistanceToAdd);
		llAudioTimingTotalIntervalTime=(LinearLayout)audioTimingView.findViewById(R.id.llAudioTimingTotalIntervalTime);
		ivDistanceChecked=(ImageView)audioTimingView.findViewById(R.id.ivDistanceChecked);
		ivTimeChecked=(ImageView)audioTimingView.findViewById(R.id.ivTimeChecked);
		ivOnDemandOnlyChecked=(ImageView)audioTimingView.findViewById(R.id.ivOnDemandOnlyChecked);
		// The click handler tells rows apart by comparing the clicked view with these fields, so
		// each listener is attached to the same view stored in its field.
		llTabMain.addView(audioTimingView);
		llAudioTimingTotalIntervalTime.setOnClickListener(this);
		llAudioTimingTotalintervalDistance.setOnClickListener(this);
		llOnDemandOnly.setOnClickListener(this);
		llSetDisatnceInterval.setOnClickListener(this);
		llSetTimeInterval.setOnClickListener(this);
		
		// On-demand mode wins over the interval flags for display: the whole interval section is
		// hidden even if an interval flag is still stored as true.
		if(sPref.getBoolean("onDemandOnly", false))
		{
			
			ivOnDemandOnlyChecked.setVisibility(View.VISIBLE);
			ivDistanceChecked.setVisibility(View.GONE);
			ivTimeChecked.setVisibility(View.GONE);
			llAudioTimingSetInterval.setVisibility(View.GONE);
		}
		else {
			
			ivOnDemandOnlyChecked.setVisibility(View.GONE);
			llAudioTimingSetInterval.setVisibility(View.VISIBLE);
			
			if(sPref.getBoolean("isToPlayOnDistanceInterval", false))
			{
				ivDistanceChecked.setVisibility(View.VISIBLE);
				llAudioTimingDistanceToAdd.setVisibility(View.VISIBLE);
				
				// The separator between the distance and time rows appears only when both
				// intervals are enabled.
				if(sPref.getBoolean("isToPlayOnTimeInterval", false))
				{
					llAudioTimingDistanceSepretor.setVisibility(View.VISIBLE);
				}
				else {
					llAudioTimingDistanceSepretor.setVisibility(View.GONE);
				}
			}
			else
			{
				ivDistanceChecked.setVisibility(View.GONE);
				llAudioTimingDistanceToAdd.setVisibility(View.GONE);
				
			}
			
			if(sPref.getBoolean("isToPlayOnTimeInterval", false))
			{
				ivTimeChecked.setVisibility(View.VISIBLE);
				llAudioTimingTotalIntervalTime.setVisibility(View.VISIBLE);
				
			}
			else
			{
				
				ivTimeChecked.setVisibility(View.GONE);
				llAudioTimingTotalIntervalTime.setVisibility(View.GONE);
			}
		}
		// timeInterval is stored in seconds and shown as whole minutes by integer division, e.g.
		// 150 gives 2 and the label "2 Minutes"; with nothing stored the default 60 shows "1
		// Minute".
		int mins=sPref.getInt("timeInterval", 1*60)/60;
		if(mins==1)
			tvAudioTimingIntervalTime.setText(mins+" Minute");
		else
			tvAudioTimingIntervalTime.setText(mins+" Minutes");
		// Distance is stored as a float in kilometres; the default 0.25 shows "0.25 Km".
		tvAudioTimingIntervalDistance.setText(sPref.getFloat("distanceInterval", 0.25F)+" Km");
		
		
	}

	@Override
	public void onClick(View v) {
		
		// The base class gets the click first; the checks below only match this screen's rows.
		super.onClick(v);
		if (v==llAudioTimingTotalIntervalTime) {
			// Request code 1 must match the time branch in onActivityResult; the current value is
			// passed along for the picker.
			startActivityForResult(new Intent(AudioTime.this, SelectTimeOrDistance.class).putExtra("selectedTimeInterval", sPref.getInt("timeInterval", 60)), 1);
		}else
		if (v==llAudioTimingTotalintervalDistance) {
			
			startActivityForResult(new Intent(AudioTime.this, SelectTimeOrDistance.class).putExtra("selectedDistanceInterval", sPref.getFloat("distanceInterval", 0.25F)), 2);
		}else
		if (v==llOnDemandOnly) {
	
			setOnDemand();
		}else
		if (v==llSetDisatnceInterval) {
	
			
			// Uncommitted puts are not visible through sPref, so this reads the flag as last
			// committed and the tap flips it.
			if(sPref.getBoolean("isToPlayOnDistanceInterval", false))
			{
				editor.putBoolean("onDemandOnly", false);
				editor.putBoolean("isToPlayOnDistanceInterval", false);
				ivDistanceChecked.setVisibility(View.GONE);
				llAudioTimingDistanceToAdd.setVisibility(View.GONE);
				llAudioTimingSetInterval.setVisibility(View.VISIBLE);
				
				
			}
			else
			{
				editor.putBoolean("onDemandOnly", false);
				editor.putBoolean("isToPlayOnDistanceInterval", true);
				ivDistanceChecked.setVisibility(View.VISIBLE);
				ivOnDemandOnlyChecked.setVisibility(View.GONE);
				llAudioTimingSetInterval.setVisibility(View.VISIBLE);
				llAudioTimingDistanceToAdd.setVisibility(View.VISIBLE);
				
				if(sPref.getBoolean("isToPlayOnTimeInterval", false))
				{
					llAudioTimingDistanceSepretor.setVisibility(View.VISIBLE);
				}
				else {
					llAudioTimingDistanceSepretor.setVisibility(View.GONE);
				}
				
			}
			
			// The commit must come before the check below, which reads through sPref; without it
			// the old flag values would decide whether to fall back.
			editor.commit();
			
			// Fall back to on-demand when no interval remains selected
			if(sPref.getBoolean("isToPlayOnDistanceInterval", false) || sPref.getBoolean("isToPlayOnTimeInterval", false))
			{
			
			}
			else
				setOnDemand();
		}else
		if (v==llSetTimeInterval) {
	
			
			// Same toggle as the distance row, for the time interval; turning time off also hides
			// the separator, which only sits between two enabled rows.
			if(sPref.getBoolean("isToPlayOnTimeInterval", false))
			{
				editor.putBoolean("onDemandOnly", false);
				editor.putBoolean("isToPlayOnTimeInterval", false);
				ivTimeChecked.setVisibility(View.GONE);
				
				llAudioTimingSetInterval.setVisibility(View.VISIBLE);
				llAudioTimingDistanceSepretor.setVisibility(View.GONE);
				llAudioTimingTotalIntervalTime.setVisibility(View.GONE);
				
				
			}
			else
			{
				editor.putBoolean("onDemandOnly", false);
				editor.putBoolean("isToPlayOnTimeInterval", true);
				ivTimeChecked.setVisibility(View.VISIBLE);
				ivOnDemandOnlyChecked.setVisibility(View.GONE);
				llAudioTimingSetInterval.setVisibility(View.VISIBLE);
				llAudioTimingTotalIntervalTime.setVisibility(View.VISIBLE);
				
				if(sPref.getBoolean("isToPlayOnDistanceInterval", false))
				{
					llAudioTimingDistanceSepretor.setVisibility(View.VISIBLE);
				}
				else {
					llAudioTimingDistanceSepretor.setVisibility(View.GONE);
				}
				
			}
			editor.commit();
			// Example: distance already off and time turned off here leaves both flags false, so
			// setOnDemand switches to on-demand mode.
			if(sPref.getBoolean("isToPlayOnDistanceInterval", false) || sPref.getBoolean("isToPlayOnTimeInterval", false))
			{
			
			}
			else
				setOnDemand();
		}
		

		
	}
	/**
	 * Puts the three flags into one consistent state (on-demand true, both intervals false), hides
	 * the interval section and commits, so callers need no commit of their own.
	 */
	private void setOnDemand()
	{

		editor.putBoolean("onDemandOnly", true);
		editor.putBoolean("isToPlayOnTimeInterval", false);
		editor.putBoolean("isToPlayOnDistanceInterval", false);
		ivDistanceChecked.setVisibility(View.GONE);
		ivTimeChecked.setVisibility(View.GONE);
		ivOnDemandOnlyChecked.setVisibility(View.VISIBLE);
		llAudioTimingSetInterval.setVisibility(View.GONE);
		llAudioTimingDistanceToAdd.setVisibility(View.GONE);
		llAudioTimingTotalIntervalTime.setVisibility(View.GONE);
		editor.commit();
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the stored values and labels unchanged.
		if(resultCode==Activity.RESULT_OK)
		{
			
			if(requestCode==1)
			{
				
				// The returned time is in seconds, the same unit as the default used in onCreate.
				editor.putInt("timeInterval", data.getIntExtra("selectedTimeInterval", 1*60));
				editor.commit();
				int mins=sPref.getInt("timeInterval", 60)/60;
				if(mins==1)
					tvAudioTimingIntervalTime.setText(mins+" Minute");
				else
					tvAudioTimingIntervalTime.setText(mins+" Minutes");
			}
			else if(requestCode==2)
			{
				editor.putFloat("distanceInterval", data.getFloatExtra("selectedDistanceInterval", 0.25F));
				editor.commit();
				tvAudioTimingIntervalDistance.setText(sPref.getFloat("distanceInterval", 0.25F)+" Km");
				
				
			}
		}
		
	}
	
		
	


}
