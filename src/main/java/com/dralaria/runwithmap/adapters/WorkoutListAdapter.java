/*
 * Renders workout rows from query result maps keyed by workout_id and workout_name, and handles
 * deleting a workout. In normal mode only the row whose id equals selectedWorkoutId shows a check
 * icon, while in edit mode each row shows delete and go icons. A confirmed delete clears the saved
 * choice in SettingPref if it was the selected workout, then removes the workout from the
 * database. It also drops the row from the shared list and posts message 1 so the owning screen
 * redraws.
 */
package com.dralaria.runwithmap.adapters;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralaria.exercisemap.R;
import com.dralaria.runwithmap.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkoutListAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<HashMap<String, String>> allWorkoutsRecords;
	private LayoutInflater lInflater;
	/**
	 * Holds the row last returned by getView and is overwritten on every call.
	 */
	private View view;
	private int selectedWorkoutId=-1;
	private boolean isToEdit;
	private Handler handler;
	
	public WorkoutListAdapter(Context context,ArrayList<HashMap<String, String>> allWorkoutsRecords,int selectedWorkoutId,boolean isToEdit,Handler handler)
	{
		this.context=context;
		this.allWorkoutsRecords=allWorkoutsRecords;
		lInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.isToEdit=isToEdit;
		this.handler=handler;
		this.selectedWorkoutId=selectedWorkoutId;
	}
	
	
	public int getCount() 
	{
		return allWorkoutsRecords.size();
	}

	
	public Object getItem(int position)
	{
		return position;
	}

	
	public long getItemId(int position) 
	{
		return position;
	}

	
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A recycled row brings its Holder in the tag, so each icon's visibility is set again
		// below rather than left from its earlier position.
		view=convertView;
		Holder holder;
		if(view==null)
		{
			holder=new Holder();
			view=lInflater.inflate(R.layout.workoutlistinflater, null);
			
			holder.tvWorkoutInflaterName=(TextView)view.findViewById(R.id.tvWorkoutInflaterName);
			holder.ivworkoutListInflaterGo=(ImageView)view.findViewById(R.id.ivworkoutListInflaterGo);
			holder.ivworkoutListInflaterDelete=(ImageView)view.findViewById(R.id.ivworkoutListInflaterDelete);
			view.setTag(holder);
		}
		else
		{
			holder=(Holder) view.getTag();
		}

		if(isToEdit)
		{
			holder.ivworkoutListInflaterDelete.setVisibility(View.VISIBLE);
			holder.ivworkoutListInflaterGo.setVisibility(View.VISIBLE);
		}
		else{
			holder.ivworkoutListInflaterDelete.setVisibility(View.GONE);
			if(Integer.parseInt(allWorkoutsRecords.get(position).get("workout_id"))==selectedWorkoutId)
				
				{
				holder.ivworkoutListInflaterGo.setImageResource(R.drawable.icon_check);
				holder.ivworkoutListInflaterGo.setVisibility(View.VISIBLE);
				}
			else
				holder.ivworkoutListInflaterGo.setVisibility(View.GONE);
		}
		
		// The listener is replaced on every bind, so a recycled row deletes its current position,
		// which it captures as a final value.
		holder.ivworkoutListInflaterDelete.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) {
			   displayDeleteDialog(position);
				
			}
		});
		
		holder.tvWorkoutInflaterName.setText(allWorkoutsRecords.get(position).get("workout_name"));
		return view;
	}
	
	
	
	
	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated.
	 */
	private class Holder
	{
		TextView tvWorkoutInflaterName;
		ImageView ivworkoutListInflaterGo,ivworkoutListInflaterDelete;
	
	}
	protected void displayDeleteDialog(final int position) 
	{
		AlertDialog.Builder alertBuider=new AlertDialog.Builder(context);
		alertBuider.setMessage("Are you sure you want to delete this workout?");
		
		alertBuider.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// The saved choice is reset before the delete, so when Workouts handles message 1
				// it reads -1 from SettingPref.
				if(Integer.parseInt(allWorkoutsRecords.get(position).get("workout_id"))==selectedWorkoutId)
				       {
					SharedPreferences sharedPreferences=context.getSharedPreferences("SettingPref", Context.MODE_PRIVATE);
	    			   SharedPreferences.Editor editor=sharedPreferences.edit();
	    			   editor.putString("workout", "None");
	    			   editor.putInt("workoutId", -1);
	    			   editor.commit();
				   }
				deleteWorkout(position);
				
			}
		});
		
		alertBuider.setNegativeButton("Cancel",null);
		
		
		alertBuider.create().show();
		
	}
	// method to delete the workout
	private void deleteWorkout(int position) 
	{
		int workout_id = Integer.parseInt(allWorkoutsRecords.get(position).get("workout_id"));
		DatabaseHandler dataBaseHandler = new DatabaseHandler(context);

		// Section rows go first, then the workout itself; activity rows are kept but their
		// workout_id is set to an empty string.
		dataBaseHandler.deleteRecord("workout_Sections", "workout_id ="+ workout_id);
		dataBaseHandler.deleteRecord("workout", "workout_id ="+ workout_id);
		ContentValues contentValues=new ContentValues();
		contentValues.put("workout_id", "");
		dataBaseHandler.updateRecord("activity", contentValues, "workout_id ="+ workout_id);
		// This list object is also held by Workouts, so removing here shifts every later row down
		// one place, and message 1 hands the same list back.
		allWorkoutsRecords.remove(position);
		Message msg=new Message();
		msg.obj=allWorkoutsRecords;
		msg.what=1;
		handler.sendMessage(msg);

	}


}
