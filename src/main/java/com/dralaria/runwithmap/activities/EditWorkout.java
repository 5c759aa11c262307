/*
 * Fills the add-workout screen with a saved workout so it can be edited. The workout arrives as a
 * string map in the "selectedWorkout" intent extra. Its title, repeat count and warm-up/cool-down
 * flags are copied into the inherited widgets. Its sections are then read from workout_Sections,
 * turned into WorkoutSectionModel entries and appended to workoutSectionModelList before
 * getAllSectionView draws them.
 */
package com.dralaria.runwithmap.activities;

import android.os.Bundle;

import com.dralaria.runwithmap.models.WorkoutSectionModel;

import java.util.ArrayList;
import java.util.HashMap;

public class EditWorkout extends AddNewWorkout {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		selectedWorkout = (HashMap<String, String>) getIntent()
				.getSerializableExtra("selectedWorkout");
		etAddNewWorkoutWorkoutTitle.setText(selectedWorkout.get("workout_name"));
		// The stored repeat is a count, but indexSecond is zero-based, so "3" becomes index 2 with
		// the label "3 Times", while "1" becomes index 0 with "1 Time".
		indexSecond = Integer.parseInt(selectedWorkout.get("repeat")) - 1;
		if (indexSecond + 1 == 1) {
			tvWorkoutsRepeatType.setText((indexSecond + 1) + " Time");
		} else {
			tvWorkoutsRepeatType.setText((indexSecond + 1) + " Times");
		}

		// The toggles are only switched on when the flag is exactly 1; any other value leaves them
		// as the layout set them.
		if (Integer.parseInt(selectedWorkout.get("warm_up")) == 1) {
			tbWorkoutwarmuponoroff.setChecked(true);
		}

		if (Integer.parseInt(selectedWorkout.get("cool_down")) == 1) {
			tbWorkoutcooldownonoroff.setChecked(true);
		}
		// Marks the inherited screen as editing an existing workout and records that workout's id.
		isToEdit = true;
		workoutId = Integer.parseInt(selectedWorkout.get("workout_id"));

		ArrayList<HashMap<String, String>> allsectionRecord = db
				.executeQuery("select * from workout_Sections where workout_id ="
						+ selectedWorkout.get("workout_id"));

		// Each row becomes one model, kept in query order.
		for (int i = 0; i < allsectionRecord.size(); i++) {
			HashMap<String, String> singleSectionRecord = allsectionRecord
					.get(i);
			WorkoutSectionModel sectionModel = new WorkoutSectionModel();
			sectionModel.setSpeed(singleSectionRecord.get("speed"));
			sectionModel.setSection_id(Integer.parseInt(singleSectionRecord
					.get("section_id")));
			sectionModel.setType(Integer.parseInt(singleSectionRecord.get("type")));
			if (Integer.parseInt(singleSectionRecord.get("type")) == 1) {
				sectionModel.setVal1(Integer.parseInt(singleSectionRecord.get("val1")));
				sectionModel.setVal2(Float.parseFloat(singleSectionRecord.get("val2")));
				// Type 1 is shown as "val1:val2 min", e.g. 5 and 30.0 give "5:30 min" and 5 and 5.0
				// give "5:05 min"; any fraction of val2 is dropped.
				sectionModel.setTime(sectionModel.getVal1() + (sectionModel.getVal2() < 10 ? ":0" : ":")
						+ (int) sectionModel.getVal2() + " min");
			} else {
				// Rows of any type other than 1 read the same val1/val2 columns, but store them as
				// val3/val4 and are labelled as a distance in Km.
				sectionModel.setVal3(Integer.parseInt(singleSectionRecord.get("val1")));
				sectionModel.setVal4(Float.parseFloat(singleSectionRecord.get("val2")));
				sectionModel.setDistance(sectionModel.getVal3() + sectionModel.getVal4() + " Km");
			}
			workoutSectionModelList.add(sectionModel);
		}

		// Views are built only after the list is fully filled.
		getAllSectionView();

	}
}
