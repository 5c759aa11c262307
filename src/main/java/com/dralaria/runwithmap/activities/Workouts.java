/*
 * Lets the user choose one of the stored workouts, or switch to an edit mode where rows open for
 * editing or can be deleted. onCreate places the workouts layout in the tab content area and calls
 * getAllWorkouts. That method reads the workout table on a background thread and posts message 0,
 * and the handler then builds a WorkoutListAdapter and dismisses the progress dialog. A delete in
 * the adapter posts message 1 with the shortened list, so the screen re-reads the stored selection
 * and redraws. The isToEdit flag, shared by the buttons, the handler and onActivityResult, decides
 * what a row tap does.
 */
package com.dralaria.runwithmap.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dralaria.exercisemap.R;
import com.dralaria.runwithmap.adapters.WorkoutListAdapter;
import com.dralaria.runwithmap.database.DatabaseHandler;
import com.dralaria.runwithmap.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class Workouts extends TabMain implements OnItemClickListener{

	private LinearLayout llTabContent,llWorkoutsAddNewWorkouts;
	private ListView lvWorkoutsList;
	private Button  btnworkoutEditDone,btnWorkoutEdit;
	private ProgressDialog pd;
	private ArrayList<HashMap<String, String>> allWorkoutsRecords;
	private boolean isToEdit=false;
	private int selectedWorkoutId=-1;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		isToHandelStart=false;
		ivTabMainStart.setImageResource(R.drawable.icon_start_select);
		
		context=this;
		// The adapter compares it with each row's workout_id, and -1 means nothing is preselected.
		selectedWorkoutId=getIntent().getIntExtra("selectedWorkoutId", -1);
		llTabContent=(LinearLayout)findViewById(R.id.llTabMainContent);
		LayoutInflater layoutInflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		
		View view=layoutInflater.inflate(R.layout.workouts, null);
		lvWorkoutsList=(ListView)view.findViewById(R.id.lvWorkoutsList);
		llWorkoutsAddNewWorkouts=(LinearLayout)view. findViewById(R.id.llWorkoutsAddNewWorkouts);
		btnworkoutEditDone=(Button)view.findViewById(R.id.btnworkoutEditDone);
		btnWorkoutEdit=(Button)view.findViewById(R.id.btnworkoutedit);

		llTabContent.addView(view);
		
		btnworkoutEditDone.setOnClickListener(this);
		btnWorkoutEdit.setOnClickListener(this);
		lvWorkoutsList.setOnItemClickListener(this);
		llWorkoutsAddNewWorkouts.setOnClickListener(this);
		
		getAllWorkouts(false);
	
	}
	@Override
	public void onClick(View v) 
	{
		super.onClick(v);
		if(v==llWorkoutsAddNewWorkouts)
		{
			// Add and edit share request code ADD_WORKOUTS, so onActivityResult reloads the list after either
			// one.
			startActivityForResult(new Intent(context, AddNewWorkout.class), Constants.ADD_WORKOUTS);
		}
		else if(v==btnworkoutEditDone)
		{
			btnworkoutEditDone.setVisibility(View.GONE);
			btnWorkoutEdit.setVisibility(View.VISIBLE);
			isToEdit=false;
			displayWorkoutList();
		}
		else if(v==btnWorkoutEdit)
		{
			// Edit mode is entered only when at least one workout is loaded; with an empty list
			// the tap does nothing.
			if(allWorkoutsRecords.size()>=1)
			{
				btnworkoutEditDone.setVisibility(View.VISIBLE);
				btnWorkoutEdit.setVisibility(View.GONE);
				isToEdit=true;
				displayWorkoutList();
			}
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		if(parent== lvWorkoutsList)
		{
			if(isToEdit)
			{
				// The whole row map goes to EditWorkout, and a RESULT_OK from it reloads the list
				// through onActivityResult.
				startActivityForResult(new Intent(context, EditWorkout.class).putExtra("selectedWorkout", allWorkoutsRecords.get(position)),Constants.ADD_WORKOUTS);
			}
			else
			{
				Intent intent=new Intent();
				intent.putExtra("selectedWorkout", allWorkoutsRecords.get(position).get("workout_name"));
				// The row map holds workout_id as a string, so it is parsed here; a non-numeric
				// value would throw NumberFormatException.
				intent.putExtra("selectedWorkoutId", Integer.parseInt(allWorkoutsRecords.get(position).get("workout_id")));
				setResult(Activity.RESULT_OK,intent);
				finish();
			}
		}
	}
	protected void displayWorkoutList() 
	{
		// The list is still null until the first background load has assigned it, so nothing is
		// drawn before then.
		if(allWorkoutsRecords!=null)
			lvWorkoutsList.setAdapter(new WorkoutListAdapter(context, allWorkoutsRecords,selectedWorkoutId,isToEdit,handler));
	}




	private Handler handler = new Handler(){

		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			// Message 0 is posted by getAllWorkouts once the query has returned, so the dialog it
			// opened exists at this point.
			if(msg.what==0 && pd!=null)
			{
				displayWorkoutList();
				pd.dismiss();
			}
			else if(msg.what==1)
			{
				allWorkoutsRecords=(ArrayList<HashMap<String, String>>) msg.obj;
				// Deleting the selected workout reset the stored choice to -1, so Back reports "None".
				selectedWorkoutId=getSharedPreferences("SettingPref", MODE_PRIVATE).getInt("workoutId", -1);
				// After a delete the list stays in edit mode; only when the last workout is gone
				// do the buttons go back to Edit and the mode end.
				isToEdit=true;
				if(allWorkoutsRecords.size()==0)
				{
					btnWorkoutEdit.setVisibility(View.VISIBLE);
					btnworkoutEditDone.setVisibility(View.GONE);
					isToEdit=false;
				}
				displayWorkoutList();
			}

		}
	};



	// get all the workouts from database

	private void getAllWorkouts(boolean isToEdit)
	{
		this.isToEdit=isToEdit;
		// The dialog is dismissed by the handler on message 0, and that message is sent only when
		// the query returns a list.
		pd=ProgressDialog.show(context, null,"Loading Workouts...");
		new Thread(new Runnable() 
		{
			public void run() 
			{
				DatabaseHandler dataBaseHandler=new DatabaseHandler(context);
				// This runs off the main thread, so the result reaches the UI only through the
				// handler message.
				allWorkoutsRecords=dataBaseHandler.executeQuery("select * from workout");
				if(allWorkoutsRecords!=null)
				{
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK && requestCode==Constants.ADD_WORKOUTS)
		{
			// The reload keeps the current mode, so after an edit returns the list is still shown
			// with edit controls.
			getAllWorkouts(isToEdit);
		}
	}

	@Override
	public void onBackPressed() 
	{
		
		// With no workouts or no selection the caller gets "None" and -1. Otherwise no result is
		// set here, so Android delivers RESULT_CANCELED unless a row tap set one earlier.
		if(allWorkoutsRecords.size()==0 || selectedWorkoutId==-1)
		{
		    Intent intent=new Intent();
			intent.putExtra("selectedWorkout","None");
			intent.putExtra("selectedWorkoutId",-1);
			setResult(Activity.RESULT_OK,intent);
		}
		finish();
	}


}
