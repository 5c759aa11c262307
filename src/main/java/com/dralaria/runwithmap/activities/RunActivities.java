/*
 * Lists saved activities from the "activity" table under month headers, showing each activity's
 * distance, duration, weekday and date. getActivitiesView clears and rebuilds the whole list from
 * the database. It runs on creation, on each Edit/Done toggle and after each delete. It reads edit
 * mode from which of the two buttons is visible, so that visibility is the only edit-state flag.
 * Tapping a row opens DisplayActivity with that row's map. Deleting asks for confirmation first.
 * Back and Home leave for the home screen.
 */
package com.dralaria.runwithmap.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaria.exercisemap.R;
import com.dralaria.runwithmap.database.DatabaseHandler;
import com.dralaria.runwithmap.utils.Constants;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * RunActivities Class:- which is responsible for displaying past activities
 * grouped by month, with the distance, total time and date of each activity
 * 
 */
public class RunActivities extends TabMain {
	private LinearLayout llTabMainContent;
	private LinearLayout llActivitieslist;
	private LayoutInflater lInflater;
	private Button btnActivitiesDone;
	private Button btnActivitiesEdit;
	private TextView tvActivitiesInflaterDistance;
	private TextView tvActivitiesInflaterTotalTime;
	private TextView tvActivitiesInflaterDayName;
	private TextView tvActivitiesInflaterDate;
	private TextView tvActivitiesInflaterMonthName;
	private ImageView ivActivitiesInflaterRemoveActivity;
	private DatabaseHandler db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Marks the activities tab as the current one and shows its icon as selected.
		isToHandelActivity = false;
		ivTabMainActivities.setImageResource(R.drawable.icon_activities_select);
		context = this;
		db = new DatabaseHandler(context);

		lInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		llTabMainContent = (LinearLayout) findViewById(R.id.llTabMainContent);
		View activitiesView = lInflater.inflate(R.layout.activities, null);
		activitiesView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		llActivitieslist = (LinearLayout) activitiesView
				.findViewById(R.id.llActivitieslist);
		btnActivitiesEdit = (Button) activitiesView
				.findViewById(R.id.btnActivitiesEdit);
		btnActivitiesDone = (Button) activitiesView
				.findViewById(R.id.btnActivitiesDone);
		
		// The list is built before the view is attached; at that point edit mode depends on the
		// button visibility set in the layout.
		getActivitiesView();
		llTabMainContent.addView(activitiesView);
		btnActivitiesDone.setOnClickListener(this);
		btnActivitiesEdit.setOnClickListener(this);

	}

	public void onClick(View v) {
		super.onClick(v);
		// The buttons are swapped before the rebuild, because getActivitiesView decides whether to
		// show delete icons from the Edit button's visibility.
		if (v == btnActivitiesEdit) {
			btnActivitiesDone.setVisibility(View.VISIBLE);
			btnActivitiesEdit.setVisibility(View.GONE);
			getActivitiesView();
		} else if (v == btnActivitiesDone) {
			btnActivitiesDone.setVisibility(View.GONE);
			btnActivitiesEdit.setVisibility(View.VISIBLE);
			getActivitiesView();

		}
	}

	private void getActivitiesView() {

		// Cleared first so a rebuild never duplicates rows.
		llActivitieslist.removeAllViews();

		// Runs one query per month index 0 to 11, matching the zero-based month that ManualEntry
		// saves; a month with no rows gets no header.
		for (int i = 0; i < 12; i++) {
			ArrayList<HashMap<String, String>> monthWishActivitiesRecords = db
					.executeQuery("select * from activity where month =" + i);
			if (monthWishActivitiesRecords.size() > 0) {
				DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();

				// getMonths gives default-locale full names by zero-based index, so index 0 is the
				// first month.
				String month = dateFormatSymbols.getMonths()[i];
				
				View view = lInflater.inflate(R.layout.monthinflater, null);
				TextView tvMonthName = (TextView) view
						.findViewById(R.id.tvMonthInflaterMonthName);
				
				tvMonthName.setText(month);
				llActivitieslist.addView(view);
				
				for (int j = 0; j < monthWishActivitiesRecords.size(); j++) {
					final HashMap<String, String> singleActivityRecord = monthWishActivitiesRecords
							.get(j);
					View singleActView = lInflater.inflate(
							R.layout.activitiesinflater, null);
					Date actDate = null;
					try {
						// The stored date text is parsed with the same format that ManualEntry
						// used to write it.
						actDate = Constants.SIMPLE_DATE_FORMAT
								.parse(singleActivityRecord.get("date"));
						
					} catch (ParseException e) {
						e.printStackTrace();
					}
					tvActivitiesInflaterDistance = (TextView) singleActView
							.findViewById(R.id.tvActivitiesInflaterDistance);
					tvActivitiesInflaterTotalTime = (TextView) singleActView
							.findViewById(R.id.tvActivitiesInflaterTotalTime);
					tvActivitiesInflaterDayName = (TextView) singleActView
							.findViewById(R.id.tvActivitiesInflaterDayName);
					tvActivitiesInflaterDate = (TextView) singleActView
							.findViewById(R.id.tvActivitiesInflaterDate);
					tvActivitiesInflaterMonthName = (TextView) singleActView
							.findViewById(R.id.tvActivitiesInflaterMonthName);
					// Distance is shown with two decimals in the default locale, so "5.5" becomes
					// "5.50".
					tvActivitiesInflaterDistance.setText(String
							.format("%.2f", Float
									.parseFloat(singleActivityRecord
											.get("total_distance"))));
					String duration = singleActivityRecord
							.get("total_duration");
					// A stored "01:05:30" is shown as "01h 05m 30s"; the duration must have three
					// ":"-separated parts.
					StringTokenizer stringTokenizer = new StringTokenizer(
							duration, ":");
					tvActivitiesInflaterTotalTime.setText(stringTokenizer.nextToken() + "h "
							+ stringTokenizer.nextToken() + "m "
							+ stringTokenizer.nextToken() + "s");
					tvActivitiesInflaterDate.setText(String.valueOf(actDate.getDate()));
					// The short month name comes from the parsed date, not from the header index
					// i.
					tvActivitiesInflaterMonthName.setText(dateFormatSymbols.getShortMonths()[actDate.getMonth()]);
					// "EEEE" gives the full weekday name of the activity date.
					tvActivitiesInflaterDayName.setText(DateFormat.format(
							"EEEE", actDate));
					ivActivitiesInflaterRemoveActivity = (ImageView) singleActView
							.findViewById(R.id.ivActivitiesInflaterRemoveActivity);
					// Delete icons appear only in edit mode, which is when the Edit button is
					// hidden.
					if (btnActivitiesEdit.getVisibility() == View.VISIBLE) {
						ivActivitiesInflaterRemoveActivity
								.setVisibility(View.GONE);
					} else {
						ivActivitiesInflaterRemoveActivity
								.setVisibility(View.VISIBLE);
					}
					
					
					// The row's string map goes to DisplayActivity as a serializable extra.
					singleActView.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							startActivity(new Intent(context,DisplayActivity.class).putExtra("activityRecord", singleActivityRecord));
							
						}
					});
					llActivitieslist.addView(singleActView);
					// The field is reassigned for every row, so the click stores this row's id as
					// the tag on the view the field holds at that moment. The dialog then reads
					// that same tag back.
					ivActivitiesInflaterRemoveActivity
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {

									ivActivitiesInflaterRemoveActivity
											.setTag(singleActivityRecord
													.get("activity_id"));

									AlertDialog.Builder alertBuider = new AlertDialog.Builder(
											context);
									alertBuider
											.setMessage("Are you sure you want to delete this Activity?");
									alertBuider.setPositiveButton("Ok",
											new DialogInterface.OnClickListener() {

												public void onClick(
														DialogInterface dialog,
														int which) {

													int actId = Integer
															.parseInt(ivActivitiesInflaterRemoveActivity
																	.getTag()
																	.toString());
													// Deletes by id and then rebuilds the list, so an
													// emptied month loses its header.
													db
															.deleteRecord(
																	"activity",
																	"activity_id ="
																			+ actId);
													getActivitiesView();

												}
											});
									// A null listener means Cancel only closes the dialog.
									alertBuider.setNegativeButton("Cancel", null);
									alertBuider.create().show();

								}
							});
				}
			}
		}
		// With no rows left, the list is hidden and the screen goes back to non-edit mode, so Done
		// is not shown over an empty list.
		if (llActivitieslist.getChildCount() == 0) {
			llActivitieslist.setVisibility(View.INVISIBLE);
			btnActivitiesDone.setVisibility(View.GONE);
			btnActivitiesEdit.setVisibility(View.VISIBLE);
		} else {
			llActivitieslist.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back and Home open the home screen rather than closing this tab; other keys get their
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
