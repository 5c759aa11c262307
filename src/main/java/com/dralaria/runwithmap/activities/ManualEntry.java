/*
 * Lets the user record an activity by hand by entering distance, calories, date and duration, then
 * saves it as one row in the "activity" table. Tapping the calories or distance row focuses its
 * field and shows the keyboard. The date and duration rows open a date dialog and a three-wheel
 * NumberPicker. Every edit and picker result calls setSaveEnable, which enables the save button
 * only when all four values are non-empty. Input type, activity type and workout id are not
 * entered here but taken from the launching intent's extras.
 */
package com.dralaria.runwithmap.activities;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaria.exercisemap.R;
import com.dralaria.runwithmap.database.DatabaseHandler;
import com.dralaria.runwithmap.utils.Constants;
import com.dralaria.runwithmap.utils.NumberPicker;

import java.util.Date;

public class ManualEntry extends TabMain implements NumberPicker.NumbePickerListner {

	private LinearLayout llManualEntryCalories;
	private LinearLayout llManualEntryDistance;
	private LinearLayout llManualentryDateTime;
	private LinearLayout llManualEntryDuration;
	private EditText etManualEntryDistance;
	private EditText etManualEntryCalories;
	private TextView tvManualentryDateTime;
	private TextView tvManualEntryDuration;
	private InputMethodManager imm;
	private LinearLayout llTabMain;
	/**
	 * Starts as the current time and is replaced when a date is picked; it seeds the date dialog
	 * and supplies the saved month.
	 */
	private Date activityDate;
	private Button btnManualEntrySaveActivity;

	/**
	 * Two-digit strings that seed the duration picker and build the duration text; all start as
	 * "00".
	 */
	private String hours = "00";
	private String mins = "00";
	private String secs = "00";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isToHandelStart = false;
		ivTabMainStart.setImageResource(R.drawable.icon_start_select);
		// The inherited context field is what the date dialog and DatabaseHandler receive.
		context = this;
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		llTabMain = (LinearLayout) findViewById(R.id.llTabMainContent);
		LayoutInflater lInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = lInflater.inflate(R.layout.manualentry, null);

		tvManualEntryDuration = (TextView) view
				.findViewById(R.id.tvManualEntryDuration);
		tvManualentryDateTime = (TextView) view
				.findViewById(R.id.tvManualentryDateTime);

		llManualEntryCalories = (LinearLayout) view
				.findViewById(R.id.llManualEntryCalories);
		llManualEntryDistance = (LinearLayout) view
				.findViewById(R.id.llManualEntryDistance);

		llManualentryDateTime = (LinearLayout) view
				.findViewById(R.id.llManualentryDateTime);

		llManualEntryDuration = (LinearLayout) view
				.findViewById(R.id.llManualEntryDuration);

		etManualEntryDistance = (EditText) view
				.findViewById(R.id.etManualEntryDistance);
		etManualEntryCalories = (EditText) view
				.findViewById(R.id.etManualEntryCalories);

		btnManualEntrySaveActivity = (Button) view
				.findViewById(R.id.btnManualEntrySaveActivity);
		activityDate = new Date();
		llTabMain.addView(view);

		// All four rows and the save button are handled in onClick below.
		llManualEntryCalories.setOnClickListener(this);
		llManualEntryDistance.setOnClickListener(this);
		llManualentryDateTime.setOnClickListener(this);
		llManualEntryDuration.setOnClickListener(this);
		btnManualEntrySaveActivity.setOnClickListener(this);

		// Calories and distance are re-checked on every keystroke, so clearing either field
		// disables saving again.
		etManualEntryCalories.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				setSaveEnable();

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		etManualEntryDistance.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				setSaveEnable();

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		// The superclass runs first, so tab-bar clicks keep working on this screen.
		super.onClick(v);
		if (v == llManualEntryCalories) {
			etManualEntryCalories.requestFocus();

			// Forces the soft keyboard up, because tapping the row rather than the field would not
			// open it.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
					InputMethodManager.HIDE_IMPLICIT_ONLY);

		} else if (v == llManualEntryDistance) {
			etManualEntryDistance.requestFocus();
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
					InputMethodManager.HIDE_IMPLICIT_ONLY);

		} else if (v == llManualentryDateTime) {
			displayDatePickerDialog();
		} else if (v == llManualEntryDuration) {
			displayTimePickerDialog();
		} else if (v == btnManualEntrySaveActivity) {
			// Distance and calories are saved as the raw text typed, and the date and duration as
			// their displayed text.
			DatabaseHandler db = new DatabaseHandler(context);
			ContentValues values = new ContentValues();
			values.put("input_type", getIntent().getStringExtra("inputType"));
			values.put("activity_type",
					getIntent().getStringExtra("activityType"));
			// Falls back to -1 when the caller passes no workout id.
			values.put("workout_id", getIntent().getIntExtra("workoutId", -1));
			values.put("date", tvManualentryDateTime.getText().toString());
			values.put("total_duration", tvManualEntryDuration.getText()
					.toString());
			values.put("total_distance", etManualEntryDistance.getText()
					.toString());
			values.put("calories", etManualEntryCalories.getText().toString());
			// Date.getMonth is zero-based, so January is saved as 0; RunActivities groups rows by
			// querying months 0 to 11.
			values.put("month", activityDate.getMonth());
			// Pace fields are zero because no pace data exists for a hand-entered activity.
			values.put("max_pace", 0.00d);
			values.put("AVG", 0.00d);
			values.put("current_pace", 0.00d);

			db.insertRecord("activity", values);
			// Closes the form straight after the insert.
			finish();
		}

	}

	/**
	 * Offers hours 0 to 88 and minutes and seconds 0 to 59. The wheels start at the last chosen
	 * values, parsed from the padded strings, so "05" opens at 5.
	 */
	private void displayTimePickerDialog() {
		NumberPicker numberPicker = new NumberPicker(this, true);
		numberPicker.setNumberPickerListener(this);
		numberPicker.setFirstValue(0, 88);
		numberPicker.setSecondValue(0, 59);
		numberPicker.setThirdValue(0, 59);
		numberPicker.setIndexFirst(Integer.parseInt(hours));
		numberPicker.setIndexSecond(Integer.parseInt(mins));
		numberPicker.setIndexThird(Integer.parseInt(secs));
		numberPicker.setFirstHeaderText("Hours");
		numberPicker.setSecondHeaderText("Minutes");
		numberPicker.setThirdHeaderText("Seconds");
		numberPicker.show();
	}

	/**
	 * java.util.Date counts years from 1900, so the dialog is seeded with getYear() + 1900, and
	 * the chosen year has 1900 taken off again below.
	 */
	private void displayDatePickerDialog() {
		DatePickerDialog datePickerDialog = new DatePickerDialog(context,
				new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// The dialog only gives a date, so the current hour and minute are kept;
						// seconds end up as zero.
						Date currentTime = new Date();
						activityDate = new Date(year - 1900, monthOfYear,
								dayOfMonth, currentTime.getHours(),
								currentTime.getMinutes());

						// The same SIMPLE_DATE_FORMAT is used by RunActivities to parse this text
						// back.
						tvManualentryDateTime
								.setText(Constants.SIMPLE_DATE_FORMAT.format(activityDate));
						setSaveEnable();

					}
				}, activityDate.getYear() + 1900, activityDate.getMonth(),
				activityDate.getDate());
		datePickerDialog.show();

	}

	/**
	 * While any of the four texts is empty, the button shows the disabled drawable and ignores
	 * taps.
	 */
	private void setSaveEnable() {
		if (etManualEntryCalories.getText().toString().equals("")
				|| etManualEntryDistance.getText().toString().equals("")
				|| tvManualentryDateTime.getText().toString().equals("")
				|| tvManualEntryDuration.getText().toString().equals("")) {
			btnManualEntrySaveActivity.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.startactivitydisable));
			btnManualEntrySaveActivity.setEnabled(false);
		} else {
			btnManualEntrySaveActivity.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.start_activity));
			btnManualEntrySaveActivity.setEnabled(true);
		}
	}

	@Override
	public void getSelectedNumber(int firstselectedValue,
			int secondselectedValue, float thirdselectedValue) {

		// Values up to 9 get a leading zero, so 5 becomes "05" and 12 stays "12".
		hours = String.valueOf(firstselectedValue);
		if (firstselectedValue <= 9) {
			hours = "0" + firstselectedValue;
		}
		mins = String.valueOf(secondselectedValue);
		if (secondselectedValue <= 9) {
			mins = "0" + secondselectedValue;
		}
		// The float third value is cut to an int, so 7.0 becomes "07".
		secs = String.valueOf((int) thirdselectedValue);
		if (thirdselectedValue <= 9) {
			secs = "0" + (int) thirdselectedValue;
		}

		// Builds "HH:MM:SS"; for example 1, 5 and 30 give "01:05:30", which RunActivities later
		// splits on ":" into exactly three parts.
		tvManualEntryDuration.setText(hours + ":" + mins + ":" + secs);
		setSaveEnable();
	}

}
