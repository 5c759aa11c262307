/*
 * Edits a single workout section, either a time span or a distance, together with a speed, and
 * hands it back to the launching activity as a result. A model passed in as the "sectionModel"
 * extra means an existing section is being edited: its values are restored into the view and the
 * delete button is shown. Otherwise a fresh model is created. Tapping the time or distance panel
 * sets the type, and the value panel opens a NumberPicker whose choice comes back through
 * getSelectedNumber. Done returns the model under "addedSectionModel" only when the active type
 * holds a nonzero value.
 */
package com.dralaria.runwithmap.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaria.exercisemap.R;
import com.dralaria.runwithmap.models.WorkoutSectionModel;
import com.dralaria.runwithmap.utils.NumberPicker;

public class AddNewSection extends TabMain implements NumberPicker.NumbePickerListner {

	private LinearLayout llTabContent, llAddNewSectionTime,
			llAddNewSectionDistance, llAddSectionTimeOrDistance;
	private TextView tvAddNewSectionTimeOrDistance;

	private ImageView ivAddNewSectionFast, ivAddNewSectionSlow,
			ivAddNewSectionSteady;
	private Button btnAddNewSectionDone, btnAddNewSectionDelete;
	private WorkoutSectionModel sectionModel;
	/**
	 * These indices remember the last picker choice for each mode, so reopening the picker
	 * preselects it. setview loads them from the model's values and getSelectedNumber updates them
	 * from the picker's choice.
	 */
	private int indexSecond = 0, indexThird = 0, indexMeter = 0, indexKM = 0;
	/**
	 * Fractions of a kilometre offered in the picker's third column for a distance section. The
	 * chosen value is stored as is, and getIndex maps it back to its position in this array.
	 */
	private float thirdArray[] = { 0, .25f, .50f, .75f };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isToHandelStart = false;
		ivTabMainStart.setImageResource(R.drawable.icon_start_select);
		context = this;
		sectionModel = (WorkoutSectionModel) getIntent().getSerializableExtra(
				"sectionModel");
		llTabContent = (LinearLayout) findViewById(R.id.llTabMainContent);
		LayoutInflater lInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View addNewWorkOutSection = lInflater.inflate(R.layout.addnewsection,
				null);
		addNewWorkOutSection.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		tvAddNewSectionTimeOrDistance = (TextView) addNewWorkOutSection
				.findViewById(R.id.tvAddNewSectionTimeOrDistance);
		llAddNewSectionTime = (LinearLayout) addNewWorkOutSection
				.findViewById(R.id.llAddNewSectionTime);
		llAddNewSectionDistance = (LinearLayout) addNewWorkOutSection
				.findViewById(R.id.llAddNewSectionDistance);
		llAddSectionTimeOrDistance = (LinearLayout) addNewWorkOutSection
				.findViewById(R.id.llAddSectionTimeOrDistance);
		ivAddNewSectionFast = (ImageView) addNewWorkOutSection
				.findViewById(R.id.ivAddNewSectionFast);
		ivAddNewSectionSlow = (ImageView) addNewWorkOutSection
				.findViewById(R.id.ivAddNewSectionSlow);
		ivAddNewSectionSteady = (ImageView) addNewWorkOutSection
				.findViewById(R.id.ivAddNewSectionSteady);
		btnAddNewSectionDelete = (Button) addNewWorkOutSection
				.findViewById(R.id.btnAddSectionRemove);
		btnAddNewSectionDone = (Button) addNewWorkOutSection
				.findViewById(R.id.btnAddNewSectionDone);
		llTabContent.addView(addNewWorkOutSection);
		if (sectionModel != null) {
			btnAddNewSectionDelete.setVisibility(View.VISIBLE);
			setview();
		} else {
			sectionModel = new WorkoutSectionModel();
		}
		llAddNewSectionTime.setOnClickListener(this);
		llAddNewSectionDistance.setOnClickListener(this);
		llAddSectionTimeOrDistance.setOnClickListener(this);
		ivAddNewSectionFast.setOnClickListener(this);
		ivAddNewSectionSlow.setOnClickListener(this);
		ivAddNewSectionSteady.setOnClickListener(this);
		btnAddNewSectionDone.setOnClickListener(this);
		btnAddNewSectionDelete.setOnClickListener(this);
	}

	/**
	 * Restores the screen from the model. The speed is compared ignoring case, so "slow" and
	 * "Slow" both match, and an unmatched speed leaves all three icons plain. The picker indices
	 * and the panel backgrounds follow the type.
	 */
	private void setview() {
		setAllImageSrcs();
		if (sectionModel.getSpeed().equalsIgnoreCase("slow"))
			ivAddNewSectionSlow.setImageResource(R.drawable.slowselected);
		else if (sectionModel.getSpeed().equalsIgnoreCase("Fast"))
			ivAddNewSectionFast.setImageResource(R.drawable.fastselected);
		else if (sectionModel.getSpeed().equalsIgnoreCase("Steady"))
			ivAddNewSectionSteady.setImageResource(R.drawable.steadyselected);
		if (sectionModel.getType() == 1) {
			indexSecond = sectionModel.getVal1();
			// val2 holds the seconds as a float, and the cast truncates it, so 7.0 gives index 7.
			indexThird = (int) sectionModel.getVal2();
			llAddNewSectionTime.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.timeselected));
			llAddNewSectionDistance.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.distance));
			tvAddNewSectionTimeOrDistance.setText(sectionModel.getTime());
		} else {
			indexKM = sectionModel.getVal3();
			// The stored fraction is turned back into a list position, so 0.5 becomes index 2.
			indexMeter = getIndex(sectionModel.getVal4());
			llAddNewSectionDistance.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.distanceselected));
			llAddNewSectionTime.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.time));
			tvAddNewSectionTimeOrDistance.setText(sectionModel.getDistance());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Switching the type only changes which stored string is shown. The values of the other
		// type stay in the model until the picker or Done clears them.
		if (v == llAddNewSectionTime) {
			sectionModel.setType(1);
			tvAddNewSectionTimeOrDistance.setText(sectionModel.getTime());
			llAddNewSectionTime.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.timeselected));
			llAddNewSectionDistance.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.distance));
		} else if (v == llAddNewSectionDistance) {
			sectionModel.setType(2);
			tvAddNewSectionTimeOrDistance.setText(sectionModel.getDistance());
			llAddNewSectionTime.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.time));
			llAddNewSectionDistance.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.distanceselected));
		} else if (v == ivAddNewSectionFast) {
			sectionModel.setSpeed("Fast");
			setAllImageSrcs();
			ivAddNewSectionFast.setImageResource(R.drawable.fastselected);
		} else if (v == ivAddNewSectionSlow) {
			sectionModel.setSpeed("Slow");
			setAllImageSrcs();
			ivAddNewSectionSlow.setImageResource(R.drawable.slowselected);
		} else if (v == ivAddNewSectionSteady) {
			sectionModel.setSpeed("Steady");
			setAllImageSrcs();
			ivAddNewSectionSteady.setImageResource(R.drawable.steadyselected);
		} else if (v == btnAddNewSectionDone) {
			// The section is returned only if the active type has a nonzero value, and the other
			// type's display string is reset first. If no value is set, finish runs without
			// setResult, so the caller gets the default canceled result and its RESULT_OK check
			// ignores it.
			if (sectionModel.getType() == 1) {
				if (sectionModel.getVal1() != 0 || sectionModel.getVal2() != 0) {
					sectionModel.setDistance("0.0 km");
					this.setResult(
							RESULT_OK,
							new Intent().putExtra("addedSectionModel",
									sectionModel));
				}
			} else if (sectionModel.getType() == 2) {
				if (sectionModel.getVal3() != 0 || sectionModel.getVal4() != 0) {
					sectionModel.setTime("00:00 min");
					this.setResult(
							RESULT_OK,
							new Intent().putExtra("addedSectionModel",
									sectionModel));
				}
			}
			finish();
		} else if (v == llAddSectionTimeOrDistance) {
			// The picker is configured per type. Time uses minutes 0 to 90 and seconds 0 to 59,
			// while distance uses 0 to 99 km plus the fractions from thirdArray. The saved indices
			// preselect the last choice.
			NumberPicker numberPicker = new NumberPicker(this, false);
			numberPicker.setNumberPickerListener(this);
			if (sectionModel.getType() == 1) {
				numberPicker.setSecondValue(0, 90);
				numberPicker.setThirdValue(0, 59);
				numberPicker.setIndexSecond(indexSecond);
				numberPicker.setIndexThird(indexThird);
				numberPicker.setSecondHeaderText("Minutes");
				numberPicker.setThirdHeaderText("Seconds");
			} else {
				numberPicker.setSecondValue(0, 99);
				numberPicker.setThirdList(thirdArray);
				numberPicker.setIndexSecond(indexKM);
				numberPicker.setIndexThird(indexMeter);
				numberPicker.setSecondHeaderText("KM");
				numberPicker.setThirdHeaderText("Meters");
			}
			numberPicker.show();
		} else if (v == btnAddNewSectionDelete) {
			// Deletion is confirmed first. Only Ok returns "isToDelete"; Cancel has a null
			// listener, so it just closes the dialog and leaves the section unchanged.
			AlertDialog.Builder alertBuider = new AlertDialog.Builder(this);
			alertBuider.setMessage("Are you sure you want to delete this section?");
			alertBuider.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							setResult(
									RESULT_OK,
									new Intent().putExtra("isToDelete", true));
							finish();
						}
					});
			alertBuider.setNegativeButton("Cancel", null);
			alertBuider.create().show();

		}
	}

	/**
	 * Resets all three speed icons to their unselected images, so the caller can then highlight
	 * exactly one.
	 */
	private void setAllImageSrcs() {
		ivAddNewSectionFast.setImageResource(R.drawable.fast);
		ivAddNewSectionSteady.setImageResource(R.drawable.steady);
		ivAddNewSectionSlow.setImageResource(R.drawable.slow);
	}

	/**
	 * Receives the picker choice and ignores the first column. Each branch stores the chosen pair
	 * and zeroes the other type's pair, so only the active type carries values.
	 */
	@Override
	public void getSelectedNumber(int first, int second, float third) {
		if (sectionModel.getType() == 2) {
			indexKM = second;
			indexMeter = getIndex(third);
			// The int and the float are added before the string is joined, so 3 km with 0.5 gives
			// "3.5 Km", and 2 km with 0 gives "2.0 Km".
			sectionModel.setDistance(second + third + " Km");
			tvAddNewSectionTimeOrDistance.setText(sectionModel.getDistance());
			sectionModel.setVal3(second);
			sectionModel.setVal4(third);
			sectionModel.setVal1(0);
			sectionModel.setVal2(0);
		} else {
			indexSecond = second;
			indexThird = (int) third;
			// Seconds are padded to two digits, so 5 minutes 7 seconds becomes "5:07 min".
			sectionModel.setTime(second + (third < 10 ? ":0" : ":") + (int) third + " min");
			tvAddNewSectionTimeOrDistance.setText(sectionModel.getTime());
			sectionModel.setVal1(second);
			sectionModel.setVal2(third);
			sectionModel.setVal3(0);
			sectionModel.setVal4(0);
		}
	}

	/**
	 * Linear search using exact float equality. A value equal to an entry returns its position;
	 * anything else, such as 0.3, falls back to index 0.
	 */
	private int getIndex(float meter) {
		for (int i = 0; i < thirdArray.length; i++) {
			if (thirdArray[i] == meter) {
				return i;
			}
		}
		return 0;
	}

}
