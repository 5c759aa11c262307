/*
 * Shows a picker list of time intervals (1 to 30 minutes) or distance intervals and returns the
 * tapped value to the caller through setResult. The mode comes from the launching Intent: a
 * "selectedTimeInterval" extra other than -1 gives the minute list, and anything else gives the
 * distance list. Exactly one of minsList and distList is built, and onItemClick checks which one
 * is null to decide which extra to return.
 */
package com.dralaria.runwithmap.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralaria.exercisemap.R;
import com.dralaria.runwithmap.adapters.TimeOrDistanceListAdapter;

import java.util.ArrayList;

public class SelectTimeOrDistance extends Activity implements
		AdapterView.OnItemClickListener {
	private int selectedTimeInterval;
	private float selectedDistanceInterval;
	private ListView lvTimeOrDistanceList;
	private TextView tvTimeOrDistanceHeading;
	private ArrayList<Integer> minsList;
	private ArrayList<Float> distList;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timeordistance);
		selectedTimeInterval = getIntent().getIntExtra("selectedTimeInterval",
				-1);
		selectedDistanceInterval = getIntent().getFloatExtra(
				"selectedDistanceInterval", -1);
		tvTimeOrDistanceHeading = (TextView) findViewById(R.id.tvTimeOrDistanceHeading);
		lvTimeOrDistanceList = (ListView) findViewById(R.id.lvTimeOrDistanceList);
		if (selectedTimeInterval != -1) {
			minsList = new ArrayList<Integer>();
			for (int i = 1; i <= 30; i++) {
				minsList.add(i);
			}
		} else {
			distList = new ArrayList<Float>();
			// Steps by 0.25 up to 2.0, then by 1, giving 11 values: 0.25, 0.5, 0.75, 1, 1.25, 1.5,
			// 1.75, 2, 3, 4, 5.
			float firstVal = 0.25f;
			for (int i = 1; i <= 11; i++) {
				distList.add(firstVal);
				if (firstVal <= 1.75) {
					firstVal += 0.25;
				} else {
					firstVal += 1;
				}
			}
			tvTimeOrDistanceHeading.setText("Distance");
		}
		lvTimeOrDistanceList.setAdapter(new TimeOrDistanceListAdapter(minsList,
				distList, selectedDistanceInterval, selectedTimeInterval, this));
		lvTimeOrDistanceList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == lvTimeOrDistanceList) {
			Intent data = new Intent();
			if (minsList == null) {
				data.putExtra("selectedDistanceInterval", distList
						.get(position));
			} else {
				// Minutes are returned as seconds, so tapping row 4 (5 minutes) returns 300.
				data.putExtra("selectedTimeInterval", minsList.get(position) * 60);
			}
			setResult(RESULT_OK, data);
			finish();
		}

	}
}
