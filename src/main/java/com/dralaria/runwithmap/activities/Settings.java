/*
 * Hosts the settings screen inside the shared tab frame from TabMain and keeps each setting in the
 * "SettingPref" preferences, committing every change as soon as it is made. onCreate inflates the
 * layout into llTabMainContent, fills each control from the stored values and then registers the
 * listeners. Weight, gender, birth date and audio volume are edited here, while audio cues and
 * audio timing open their own screens. Clicks on the tab icons and on this screen's rows share one
 * onClick, which passes control to TabMain first.
 */
package com.dralaria.runwithmap.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dralaria.exercisemap.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Settings extends TabMain implements
		SeekBar.OnSeekBarChangeListener {

	private LinearLayout llTabMainContent, llSettingsWeight, llSettingsAudioCues, llSettingsAudioTiming, llSettingsBirthDate;
	private TextView tvSettingsAudioVolumePersentage, tvSettingsBirthDate;
	private SeekBar skBSettingsAudioVolume;
	private EditText etSettingsWeight;
	private Button btnSettingsGenderMale, btnSettingsGenderFemale;
	private InputMethodManager imm;
	private SharedPreferences sPref;
	private Date selectedBirthDate;
	SharedPreferences.Editor editor;
	private SimpleDateFormat dateFormat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isToHandelSettings = false;
		ivTabMainSettings.setImageResource(R.drawable.icon_setting_select);
		// The same pattern formats the date written to "birthDate" and parses it back when the
		// picker opens, so stored text must keep this form.
		dateFormat = new SimpleDateFormat("dd,MMM yyyy");
		// This is the same preferences file that StartActivity fills with defaults on first run
		// and reads "weight" from before starting a GPS activity.
		sPref = getSharedPreferences("SettingPref", MODE_PRIVATE);
		editor = sPref.edit();
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		llTabMainContent = (LinearLayout) findViewById(R.id.llTabMainContent);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.settings, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		tvSettingsBirthDate = (TextView) view.findViewById(R.id.tvSettingsBirthDate);
		tvSettingsAudioVolumePersentage = (TextView) view
				.findViewById(R.id.tvSettingsAudioVolumePersentage);
		skBSettingsAudioVolume = (SeekBar) view
				.findViewById(R.id.skBSettingsAudioVolume);
		llSettingsWeight = (LinearLayout) view.findViewById(R.id.llSettingsWeight);
		llSettingsAudioCues = (LinearLayout) view.findViewById(R.id.llSettingsAudioCues);
		llSettingsAudioTiming = (LinearLayout) view.findViewById(R.id.llSettingsAudioTiming);
		llSettingsBirthDate = (LinearLayout) view.findViewById(R.id.llSettingsBirthDate);
		etSettingsWeight = (EditText) view.findViewById(R.id.etSettingsWeight);
		btnSettingsGenderMale = (Button) view
				.findViewById(R.id.btnSettingsGenderMale);
		btnSettingsGenderFemale = (Button) view
				.findViewById(R.id.btnSettingsGenderFemale);

		// Weight is stored as a whole number, and 0 means it has not been set.
		etSettingsWeight.setText(sPref.getInt("weight", 0) + "");
		etSettingsWeight.setSelection(etSettingsWeight.getText().length());
		etSettingsWeight.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.equals("")) {
					editor.putInt("weight", 0);
				} else {
					// Empty or non-numeric text, such as "" or "70.5", throws
					// NumberFormatException and stores 0, which StartActivity treats as weight not
					// set; "72" stores 72.
					try {
						editor.putInt("weight", Integer.parseInt(s.toString()));
					} catch (NumberFormatException e) {
						editor.putInt("weight", 0);
					}
				}

				// Committed on every keystroke, so the stored weight follows the field as it is
				// typed.
				editor.commit();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		tvSettingsBirthDate.setText(sPref.getString("birthDate", ""));
		tvSettingsAudioVolumePersentage.setText(sPref.getInt("audioVolume", 0)
				+ " %");

		// Gender 1, which is also the default when the key is missing, marks male and 2 marks
		// female, matching the values written in onClick.
		if (sPref.getInt("Gender", 1) == 1) {
			btnSettingsGenderMale.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.button03up));
			btnSettingsGenderFemale.setTextColor(getResources().getColor(
					R.color.selected));
		} else {
			btnSettingsGenderFemale.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.button01up));
			btnSettingsGenderMale.setTextColor(getResources().getColor(
					R.color.selected));
		}

		// The seek bar listener is registered only after this call, so restoring the stored volume
		// does not go through onProgressChanged and write it back.
		skBSettingsAudioVolume.setProgress(sPref.getInt("audioVolume", 0));
		llSettingsWeight.setOnClickListener(this);
		llSettingsAudioCues.setOnClickListener(this);
		llSettingsAudioTiming.setOnClickListener(this);
		btnSettingsGenderMale.setOnClickListener(this);
		btnSettingsGenderFemale.setOnClickListener(this);
		etSettingsWeight.setOnClickListener(this);
		llSettingsBirthDate.setOnClickListener(this);

		llTabMainContent.addView(view);
		skBSettingsAudioVolume.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onClick(View v) {

		// Lets TabMain handle the tab icons first. The Settings icon does nothing on this tab.
		super.onClick(v);
		// Tapping the weight row focuses the field, puts the cursor at the end and forces the soft
		// keyboard open.
		if (v == llSettingsWeight) {
			etSettingsWeight.requestFocus();
			etSettingsWeight.setSelection(etSettingsWeight.getText().length());
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
					InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
		else if (v == llSettingsAudioCues) {
			startActivity(new Intent(this, AudioCues.class));
		} 
		else if (v == llSettingsAudioTiming) {
			startActivity(new Intent(this, AudioTime.class));
		} 
		else if (v == btnSettingsGenderMale) {
			// Each gender button stores its value and swaps the backgrounds and text colours so
			// the chosen one looks selected.
			editor.putInt("Gender", 1);
			editor.commit();
			btnSettingsGenderFemale.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.button01));
			btnSettingsGenderMale.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.button03up));
			btnSettingsGenderFemale.setTextColor(getResources().getColor(
					R.color.selected));
			btnSettingsGenderMale.setTextColor(getResources().getColor(
					R.color.white));
		} 
		else if (v == btnSettingsGenderFemale) {
			editor.putInt("Gender", 2);
			editor.commit();
			btnSettingsGenderFemale.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.button01up));
			btnSettingsGenderMale.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.button03));
			btnSettingsGenderFemale.setTextColor(getResources().getColor(
					R.color.white));
			btnSettingsGenderMale.setTextColor(getResources().getColor(
					R.color.selected));
		}
		else if (v == llSettingsBirthDate) {
			// The picker starts from the date shown in the text view, or from today when it is
			// empty, so it reads back the same string that was saved.
			String birthDate = tvSettingsBirthDate.getText().toString();
			if (birthDate.equals("")) {
				selectedBirthDate = new Date();
			} else {
				try {
					selectedBirthDate = dateFormat.parse(birthDate);
				} catch (ParseException e) {
					e.printStackTrace();
					// A stored date that no longer parses opens the picker on today, too.
					selectedBirthDate = new Date();
				}
			}
			diplayDatePickerDialog();
		}
		else if (v==etSettingsWeight) {
			etSettingsWeight.setSelection(etSettingsWeight.getText().length());
		}
	}

	
	/**
	 * Opens a date picker seeded from selectedBirthDate, which onClick sets just before. Date
	 * counts years from 1900 and months from 0, so getYear() + 1900 and getMonth() give the values
	 * DatePicker expects.
	 */
	private void diplayDatePickerDialog() {
		DatePickerDialog datePicker = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// Converts back the other way: picking 1990, month 0, day 15 builds
						// Date(90, 0, 15), which shows as "15,Jan 1990" in an English locale and
						// is saved under "birthDate".
						Date selectedDate = new Date(year - 1900, monthOfYear,
								dayOfMonth);
						tvSettingsBirthDate.setText(dateFormat
								.format(selectedDate));
						editor.putString("birthDate",
								tvSettingsBirthDate.getText().toString());
						editor.commit();
					}
				}, selectedBirthDate.getYear() + 1900,selectedBirthDate.getMonth(), selectedBirthDate.getDate());
		
		datePicker.show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Every step of the seek bar commits "audioVolume" and shows it as a percentage, so
		// progress 50 shows "50 %".
		editor.putInt("audioVolume", progress);
		editor.commit();
		tvSettingsAudioVolumePersentage.setText(progress + " %");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home both launch the home screen instead of finishing this activity, and
		// returning true stops the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {

			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
