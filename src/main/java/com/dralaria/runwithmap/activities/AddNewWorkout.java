/*
 * Collects a workout's title, repeat count, warm-up and cool-down switches and its list of
 * sections, then writes them to the "workout" and "workout_Sections" tables on Done. Sections live
 * in workoutSectionModelList until then. getAllSectionView redraws one row per entry, and each
 * row, like the add button, starts AddNewSection; onActivityResult merges that activity's result
 * back into the list. selectedSectionIndex links a tapped row to the edit result that later
 * returns for it. The repeat count is chosen with a NumberPicker and kept in indexSecond as one
 * less than the count.
 */
package com.dralaria.runwithmap.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dralaria.exercisemap.R;
import com.dralaria.runwithmap.database.DatabaseHandler;
import com.dralaria.runwithmap.models.WorkoutSectionModel;
import com.dralaria.runwithmap.utils.Constants;
import com.dralaria.runwithmap.utils.NumberPicker;
import com.dralaria.runwithmap.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Creates a workout, or updates one when isToEdit and workoutId are set. Its sections are edited
 * through AddNewSection (ADD_SECTION adds, EDIT_SECTION edits or deletes).
 */
public class AddNewWorkout extends TabMain implements NumberPicker.NumbePickerListner {

	protected LinearLayout llTabContent, llWorkoutsRepeat,
			llAddNewWorkoutAddSections, llAddNewWorkoutsSectionList;
	protected TextView tvWorkoutsRepeatType;
	protected ToggleButton tbWorkoutwarmuponoroff,
			tbWorkoutcooldownonoroff;
	private LayoutInflater lInflater;
	protected ArrayList<WorkoutSectionModel> workoutSectionModelList = new ArrayList<WorkoutSectionModel>();
	protected EditText etAddNewWorkoutWorkoutTitle;
	protected DatabaseHandler db;
	private Button btnworkoutsDone;
	protected HashMap<String, String> selectedWorkout;
	/**
	 * When isToEdit is true, Done updates the workout row whose id is workoutId instead of
	 * inserting a new one.
	 */
	protected boolean isToEdit = false;
	protected int workoutId = -1;
	/**
	 * Index of the repeat picker. The count is indexSecond + 1, so the default 0 means one
	 * repetition and shows "1 Time".
	 */
	protected int indexSecond = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isToHandelStart = false;
		ivTabMainStart.setImageResource(R.drawable.icon_start_select);
		context = this;
		db = new DatabaseHandler(this.context);
		llTabContent = (LinearLayout) findViewById(R.id.llTabMainContent);
		lInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View addNewWorkOut = lInflater
				.inflate(R.layout.addnewworkout, null);
		tbWorkoutwarmuponoroff = (ToggleButton) addNewWorkOut
				.findViewById(R.id.tbWorkoutwarmuponoroff);
		tbWorkoutcooldownonoroff = (ToggleButton) addNewWorkOut
				.findViewById(R.id.tbWorkoutcooldownonoroff);
		tvWorkoutsRepeatType = (TextView) addNewWorkOut
				.findViewById(R.id.tvWorkoutsRepeatType);
		llAddNewWorkoutAddSections = (LinearLayout) addNewWorkOut
				.findViewById(R.id.llAddNewWorkoutAddSections);
		llWorkoutsRepeat = (LinearLayout) addNewWorkOut
				.findViewById(R.id.llWorkoutsRepeat);
		llAddNewWorkoutsSectionList = (LinearLayout) addNewWorkOut
				.findViewById(R.id.llAddNewWorkoutsSectionList);
		etAddNewWorkoutWorkoutTitle = (EditText) addNewWorkOut
				.findViewById(R.id.etAddNewWorkoutWorkoutTitle);
		btnworkoutsDone = (Button) addNewWorkOut
				.findViewById(R.id.btnworkoutsDone);
		tvWorkoutsRepeatType.setText((indexSecond + 1) + " Time");
		// The list is drawn before the view is attached. With an empty list this only clears the
		// container.
		getAllSectionView();
		llTabContent.addView(addNewWorkOut);
		llWorkoutsRepeat.setOnClickListener(this);
		llAddNewWorkoutsSectionList.setOnClickListener(this);
		llAddNewWorkoutAddSections.setOnClickListener(this);
		btnworkoutsDone.setOnClickListener(this);
	}

	/**
	 * Rebuilds every row from scratch; clearing first keeps rows from piling up after each add,
	 * edit or delete. A time section shows its time string, " Min" and the speed, and a distance
	 * section shows its distance string, " Dist" and the speed.
	 */
	protected void getAllSectionView() {
		llAddNewWorkoutsSectionList.removeAllViews();
		for (int i = 0; i < workoutSectionModelList.size(); i++) {
			View sectionView = lInflater.inflate(
					R.layout.sectioninflater, null);
			TextView tvSectionsInflaterSectionName = (TextView) sectionView
					.findViewById(R.id.tvSectionsInflaterSectionName);
			final LinearLayout llSectionInflaterMain = (LinearLayout) sectionView
					.findViewById(R.id.llSectionInflaterMain);
			// The loop has moved on by click time, so each row keeps its own position in the tag.
			llSectionInflaterMain.setTag(i);
			llSectionInflaterMain.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The index read here is what onActivityResult later uses to replace or remove
					// the entry, so it must be recorded before the child activity returns.
					selectedSectionIndex = Integer.parseInt(llSectionInflaterMain
							.getTag().toString());
					startActivityForResult(
							new Intent(context, AddNewSection.class)
									.putExtra(
											"sectionModel",
											workoutSectionModelList
													.get(selectedSectionIndex)),
							Constants.EDIT_SECTION);
				}
			});
			WorkoutSectionModel sectionModel = workoutSectionModelList.get(i);
			if (sectionModel.getType() == 1) {
				tvSectionsInflaterSectionName.setText(sectionModel.getTime()
						+ " Min " + sectionModel.getSpeed());
			} else {
				tvSectionsInflaterSectionName.setText(sectionModel
						.getDistance() + " Dist " + sectionModel.getSpeed());
			}
			llAddNewWorkoutsSectionList.addView(sectionView);
		}
	}

	private int selectedSectionIndex;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == llWorkoutsRepeat) {
			NumberPicker numberPicker = new NumberPicker(this, false);
			numberPicker.setNumberPickerListener(this);
			numberPicker.setSecondValue(1, 100);
			// The third column is pinned to 0 to 0 because only the count matters. The range
			// starts at 1, which is why getSelectedNumber subtracts one.
			numberPicker.setThirdValue(0, 0);
			numberPicker.setIndexSecond(indexSecond);
			numberPicker.setIndexThird(0);
			numberPicker.setSecondHeaderText("Repeat");
			numberPicker.show();
		} else if (v == llAddNewWorkoutAddSections) {
			startActivityForResult(new Intent(context, AddNewSection.class), Constants.ADD_SECTION);
		} else if (v == btnworkoutsDone) {
			String workoutName = etAddNewWorkoutWorkoutTitle.getText()
					.toString().trim();
			// A blank or whitespace-only title is refused with an alert and the screen stays open,
			// so nothing is written.
			if (!workoutName.equals("")) {
				ContentValues values = new ContentValues();
				values.put("workout_name", workoutName);
				// For example, picking 3 leaves indexSecond at 2, and 3 is stored here.
				values.put("repeat", indexSecond + 1);
				if (tbWorkoutcooldownonoroff.isChecked()) {
					values.put("cool_down", 1);
				} else {
					values.put("cool_down", 0);
				}
				if (tbWorkoutwarmuponoroff.isChecked()) {
					values.put("warm_up", 1);
				} else {
					values.put("warm_up", 0);
				}
				if (!isToEdit) {
					db.insertRecord("workout", values);
					// A new workout without sections needs no id lookup, so only the workout row
					// is written.
					if (workoutSectionModelList.size() > 0) {
						ArrayList<HashMap<String, String>> allWorkuts = db
								.executeQuery("select * from workout");
						// the newly inserted workout is the last row
						int workoutId = Integer
								.parseInt(allWorkuts.get(allWorkuts.size() - 1)
										.get("workout_id"));
						insertSection(workoutId);
					}
				} else {
					db.updateRecord("workout", values,
							"workout_id =" + this.workoutId);
					// Unlike the insert path, this runs even with an empty list, in which case the
					// loop does nothing.
					insertSection(this.workoutId);
				}
				setResult(RESULT_OK);
				finish();
			} else {
				Utils.displayAlertMessage("Name of Workout cannot be blank.",
						context);
			}
		}
	}

	/**
	 * Writes each section under the given workout id. Both types share the val1 and val2 columns:
	 * a time section stores its minutes and seconds, and a distance section its kilometres and
	 * fraction. A section_id of -1 is inserted as a new row; any other id updates that row.
	 */
	private void insertSection(int workoutId) {
		for (int i = 0; i < workoutSectionModelList.size(); i++) {
			WorkoutSectionModel sectionModel = workoutSectionModelList.get(i);
			ContentValues values = new ContentValues();
			values.put("workout_id", workoutId);
			values.put("type",
					sectionModel.getType());
			values.put("speed",
					sectionModel.getSpeed());
			if (sectionModel.getType() == 1) {
				values.put("val1",
						sectionModel.getVal1());
				values.put("val2",
						sectionModel.getVal2());
			} else {
				values.put("val1",
						sectionModel.getVal3());
				values.put("val2",
						sectionModel.getVal4());
			}
			if (sectionModel.getSection_id() == -1) {
				db.insertRecord("workout_Sections", values);
			} else {
				db.updateRecord("workout_Sections", values,
						"section_id ="
								+ sectionModel.getSection_id());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled results, such as AddNewSection finishing without a value, leave the list
		// untouched.
		if (resultCode == RESULT_OK) {
			if (requestCode == Constants.ADD_SECTION) {
				workoutSectionModelList.add((WorkoutSectionModel) data
						.getSerializableExtra("addedSectionModel"));
				getAllSectionView();
			} else if (requestCode == Constants.EDIT_SECTION) {
				if (data.getBooleanExtra("isToDelete", false)) {
					WorkoutSectionModel sectionModel = workoutSectionModelList
							.get(selectedSectionIndex);
					// A section that already has a row is deleted from the table right away,
					// before Done is pressed. A section that exists only in memory is just dropped
					// from the list.
					if (sectionModel.getSection_id() != -1) {
						db.deleteRecord(
								"workout_Sections",
								"section_id ="
										+ sectionModel.getSection_id());
					}
					workoutSectionModelList.remove(selectedSectionIndex);
				} else {
					workoutSectionModelList
							.set(selectedSectionIndex,
									(WorkoutSectionModel) data
											.getSerializableExtra("addedSectionModel"));
				}
				getAllSectionView();
			}
		}
	}

	@Override
	public void getSelectedNumber(int first, int second, float third) {
		// The picker returns the count itself, from 1 to 100, and it is stored as an index one
		// lower. The label uses the singular "Time" only for 1.
		indexSecond = second - 1;
		if (second == 1) {
			tvWorkoutsRepeatType.setText(second + " Time");
		} else {
			tvWorkoutsRepeatType.setText(second + " Times");
		}
	}
}
