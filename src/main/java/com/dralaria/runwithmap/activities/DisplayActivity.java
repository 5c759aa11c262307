/*
 * Detail screen for one saved activity, passed in the intent as a map of strings under
 * "activityRecord". onCreate fills the summary fields, draws a GPS record's route from its CSV
 * file on a map, and, if a workout id is present, builds the list of workout sections from the
 * database. Previous and next arrows page between panels: 1 is the map, 2 the summary, 3 the
 * section list. selectedIndex is the current page and maxIndex the highest reachable one; onClick
 * moves the index and setLayoutVisibilty hides all panels before the new one is shown.
 */
package com.dralaria.runwithmap.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dralaria.exercisemap.R;
import com.dralaria.runwithmap.adapters.SectionListAdapter;
import com.dralaria.runwithmap.database.DatabaseHandler;
import com.dralaria.runwithmap.utils.Parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DisplayActivity extends TabMain{

	private FrameLayout flDisplayActivityMap;
	private LinearLayout llDisplayActivityDistance;
	private LinearLayout llTabMain;
	private ImageView ivDisplayActivityNext,ivDisplayActivityPrevious;
	private ListView lvDisplayActivitySectionList;
	private TextView tvDisplayActivityDistanceInflaterMaxPace,tvDisplayActivityDistanceInflaterDistance,tvDisplayActivityDistanceInflaterCurrentPace,tvDisplayActivityTime,tvDisplayActivityAvg,
		tvDisplayActivityCaloriesDecrease,tvDisplayActivityDate;
	/**
	 * Paging starts on the summary panel, page 2; maxIndex is set in onCreate or
	 * fillWorkoutListView before any click.
	 */
	private int selectedIndex=2,maxIndex;
	private ArrayList<String> sectionList=new ArrayList<String>();
	private HashMap<String, String> activityRecord;
	private GoogleMap mMap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		isToHandelActivity=false;
		ivTabMainActivities.setImageResource(R.drawable.icon_activities_select);
		context=this;
		// Every value is read as a string from this map; numeric fields are parsed and shown with
		// two decimals, e.g. total_distance "3.14159" shows "3.14".
		activityRecord=(HashMap<String, String>)getIntent().getSerializableExtra("activityRecord");
		llTabMain=(LinearLayout)findViewById(R.id.llTabMainContent);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View displayActivity = inflater.inflate(R.layout.displayactivity, null);
		displayActivity.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		tvDisplayActivityDistanceInflaterMaxPace=(TextView)displayActivity.findViewById(R.id.tvDisplayActivityDistanceInflaterMaxPace);
		tvDisplayActivityDistanceInflaterDistance=(TextView)displayActivity.findViewById(R.id.tvDisplayActivityDistanceInflaterDistance);
		tvDisplayActivityDistanceInflaterCurrentPace=(TextView)displayActivity.findViewById(R.id.tvDisplayActivityDistanceInflaterCurrentPace);
		tvDisplayActivityTime=(TextView)displayActivity.findViewById(R.id.tvDisplayActivityTime);
		tvDisplayActivityDate=(TextView)displayActivity.findViewById(R.id.tvDisplayActivityDate);
		tvDisplayActivityAvg=(TextView)displayActivity.findViewById(R.id.tvDisplayActivityAvg);
		tvDisplayActivityCaloriesDecrease=(TextView)displayActivity.findViewById(R.id.tvDisplayActivityCaloriesDecrease);
		llDisplayActivityDistance=(LinearLayout)displayActivity.findViewById(R.id.llDisplayActivityDistance);
		ivDisplayActivityNext=(ImageView)displayActivity.findViewById(R.id.iDisplayActivityNext);
		ivDisplayActivityPrevious=(ImageView)displayActivity.findViewById(R.id.ivDisplayActivityPrevious);
		flDisplayActivityMap=(FrameLayout)displayActivity.findViewById(R.id.flDisplayActivityMap);
		lvDisplayActivitySectionList=(ListView)displayActivity.findViewById(R.id.lvDisplayActivitySectionList);
		
		tvDisplayActivityTime.setText(activityRecord.get("total_duration"));
		tvDisplayActivityCaloriesDecrease.setText(String.format("%.2f", Float.parseFloat(activityRecord.get("calories"))));
		tvDisplayActivityDate.setText(activityRecord.get("date"));
		tvDisplayActivityAvg.setText(String.format("%.2f", Float.parseFloat(activityRecord.get("AVG"))));
		tvDisplayActivityDistanceInflaterCurrentPace.setText(String.format("%.2f", Float.parseFloat(activityRecord.get("current_pace"))));
		tvDisplayActivityDistanceInflaterDistance.setText(String.format("%.2f", Float.parseFloat(activityRecord.get("total_distance"))));
		tvDisplayActivityDistanceInflaterMaxPace.setText(String.format("%.2f", Float.parseFloat(activityRecord.get("max_pace"))));

			
		if(activityRecord.get("input_type").equals("GPS"))
		{
			int workout_id=-1;
			String workout_idString=activityRecord.get("workout_id");
			// An empty workout_id means no workout is attached; -1 then marks none and the next
			// arrow is hidden, leaving map and summary as the only pages.
			if(!workout_idString.equals(""))
				workout_id=Integer.parseInt(activityRecord.get("workout_id"));
			
			if(workout_id==-1)
			{
				maxIndex=2;
				ivDisplayActivityNext.setVisibility(View.GONE);
			
			}
			else
			{
				fillWorkoutListView(workout_id);
				
			}
			
			getMap();
		}
		else
		{
			// Records without GPS have no map, so the previous arrow is hidden on the summary
			// page; its image is set to the left arrow for when it reappears on the section list
			// page.
			flDisplayActivityMap.setVisibility(View.GONE);
			ivDisplayActivityPrevious.setVisibility(View.GONE);
			ivDisplayActivityPrevious.setImageResource(R.drawable.icon_left);
			maxIndex=1;
			int workout_id=-1;
			String workout_idString=activityRecord.get("workout_id");
			if(!workout_idString.equals(""))
				workout_id=Integer.parseInt(activityRecord.get("workout_id"));
			
			if(workout_id==-1)
			{
				maxIndex=1;
				ivDisplayActivityNext.setVisibility(View.GONE);
			
			}
			else
			{
				// maxIndex is set to 2 after this call, replacing the 2 or 3 that
				// fillWorkoutListView chose.
				fillWorkoutListView(workout_id);
			
				maxIndex=2;
			}
		}
		
		
		llTabMain.addView(displayActivity);
		ivDisplayActivityNext.setOnClickListener(this);
		ivDisplayActivityPrevious.setOnClickListener(this);
	}

	private void fillWorkoutListView(int workoutId) {
		DatabaseHandler db=new DatabaseHandler(this);
		
		// Takes the first row for the id; that row supplies the warm_up, cool_down and repeat
		// values as strings.
		HashMap<String, String> workoutRecord=db.executeQuery("select * from workout where workout_id ="+workoutId).get(0);
		
		ArrayList<HashMap<String, String>> sectionRecordsList= db.executeQuery("select * from workout_Sections where workout_id ="+workoutId);
		
		// With no warm-up, no cool-down and no sections there is nothing to list, so next is
		// hidden and the summary is the last page.
		if(workoutRecord.get("cool_down").equals("0") && workoutRecord.get("warm_up").equals("0") && sectionRecordsList.size()==0 )
		{
			maxIndex=2;
			ivDisplayActivityNext.setVisibility(View.GONE);
		}
		else
		{
			maxIndex=3;
			if(workoutRecord.get("warm_up").equals("1"))
			{
				
				sectionList.add("Warm up "+"05:00");
			}
			
			// Sections are listed once per repeat in stored order: with repeat "2" and three
			// sections the list gets six entries, between the optional warm-up and cool-down
			// lines.
			for (int j = 1; j <= Integer.parseInt(workoutRecord.get("repeat")); j++) {
				for (int i = 0; i < sectionRecordsList.size(); i++) {
					HashMap<String, String> singleRecord=sectionRecordsList.get(i);
					// Type "1" is shown as "val1:val2 Min speed", e.g. "5", "30", "Fast" gives
					// "5:30 Min Fast"; other types add val1 as an integer to val2 as a float, e.g.
					// "3" and "0.5" give "3.5 Dist" plus the speed.
					if(singleRecord.get("type").equals("1"))
						sectionList.add(singleRecord.get("val1")+":"+singleRecord.get("val2")+" Min "+ singleRecord.get("speed"));
					else
					{
						float dist=Integer.parseInt(singleRecord.get("val1"))+Float.parseFloat(singleRecord.get("val2"));
						sectionList.add(dist+" Dist "+ singleRecord.get("speed"));
					}
						
				}
				
			}
			if(workoutRecord.get("cool_down").equals("1"))
				sectionList.add("Cool Down "+"05:00");
			
		// The adapter is set only when there is something to list.
		lvDisplayActivitySectionList.setAdapter(new SectionListAdapter(this, sectionList, -1));
		}
		
	}

	private void getMap() {
		
	SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
			.findFragmentById(R.id.map);
	// drawPath uses mMap for the camera, markers and line, so it is called only after the map is
	// fetched here.
	mMap = fm.getMap();
	
		drawPath();
	
	
	
}

private void drawPath() {

	// Each CSV row gives latitude in column 0 and longitude in column 1; points keep file order,
	// so the line follows the route as recorded.
	List<String[]> listRows=Parser.getList(this, activityRecord.get("csvFilePath"));
	
	ArrayList<LatLng> latLanList = new ArrayList<LatLng>();
	
	for (int i = 0; i < listRows.size(); i++) {
		LatLng latLng=new LatLng(Float.parseFloat(listRows.get(i)[0]), Float.parseFloat(listRows.get(i)[1]));
		
		latLanList.add(latLng);
		
		// Center the camera on the last recorded point
		if(i==listRows.size()-1)
		{
		// Zoom is ten levels below the map's maximum, e.g. a maximum of 21 gives 11.
		CameraUpdate cameraUpdate=CameraUpdateFactory.newLatLngZoom(latLng, mMap.getMaxZoomLevel()-10F);
		mMap.animateCamera(cameraUpdate);
		}
		
	}
	
	// Mark start and end of the route
	if(latLanList.size()>0)
	{
		
		MarkerOptions options=new MarkerOptions();
		options.position(latLanList.get(0));
		mMap.addMarker(options);
		
		// The same options object is reused: the start marker was already added, so moving the
		// position now yields a second marker at the end.
		options.position(latLanList.get(latLanList.size()-1));
		mMap.addMarker(options);
	}
	

	// The polyline is added even for an empty file; it then has no points and nothing else is
	// drawn.
	PolylineOptions polylineOptions = new PolylineOptions();
	polylineOptions.addAll(latLanList);
	polylineOptions.color(Color.RED);
	polylineOptions.width(3.0F);
	mMap.addPolyline(polylineOptions);
	
	

}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Next raises the index first and clears every panel, then the branch for the new page
		// shows its panel and sets the arrows.
		if (v==ivDisplayActivityNext) {
			selectedIndex++;
			setLayoutVisibilty();
			if(activityRecord.get("input_type").equals("GPS"))
			{
				// With a section list, page 2 shows both arrows, the map button back and the
				// workout button forward; page 3 is last, so next is hidden.
				if(maxIndex==3)
				{
				
					if(selectedIndex==3)
					{
						ivDisplayActivityNext.setVisibility(View.GONE);
						ivDisplayActivityPrevious.setImageResource(R.drawable.icon_left);
						lvDisplayActivitySectionList.setVisibility(View.VISIBLE);
					}
					else if(selectedIndex==2)
					{
						ivDisplayActivityPrevious.setVisibility(View.VISIBLE);
						ivDisplayActivityPrevious.setImageResource(R.drawable.map_but);
						ivDisplayActivityNext.setVisibility(View.VISIBLE);
						ivDisplayActivityNext.setImageResource(R.drawable.workout_but);	
						llDisplayActivityDistance.setVisibility(View.VISIBLE);
					}
					
				}
				else {
					// Without a section list, page 2 is the last page, so next is hidden after
					// leaving the map.
					if(selectedIndex==2)
					{
						ivDisplayActivityNext.setVisibility(View.GONE);
						ivDisplayActivityPrevious.setVisibility(View.VISIBLE);
						ivDisplayActivityPrevious.setImageResource(R.drawable.map_but);
						
						llDisplayActivityDistance.setVisibility(View.VISIBLE);
					}
				}
				
			}
			else
			{
				// Non-GPS records have no map, so the only forward step is from the summary to the
				// section list.
				if(selectedIndex==3)
				{
					
					lvDisplayActivitySectionList.setVisibility(View.VISIBLE);
				
					ivDisplayActivityPrevious.setVisibility(View.VISIBLE);
					ivDisplayActivityNext.setVisibility(View.GONE);
					
				}
			}
			
		}
		else if (v==ivDisplayActivityPrevious) {
			// Previous mirrors next: page 1 shows the map and restores the right arrow on next,
			// page 2 shows the summary with both buttons.
			selectedIndex--;
			setLayoutVisibilty();
			if(activityRecord.get("input_type").equals("GPS"))
			{
				if(maxIndex==3)
				{
				
					if(selectedIndex==1)
					{
						ivDisplayActivityPrevious.setVisibility(View.GONE);
						ivDisplayActivityNext.setImageResource(R.drawable.icon_right);
						flDisplayActivityMap.setVisibility(View.VISIBLE);
					}
					else if(selectedIndex==2)
					{
						ivDisplayActivityPrevious.setVisibility(View.VISIBLE);
						ivDisplayActivityPrevious.setImageResource(R.drawable.map_but);
						ivDisplayActivityNext.setVisibility(View.VISIBLE);
						ivDisplayActivityNext.setImageResource(R.drawable.workout_but);	
						llDisplayActivityDistance.setVisibility(View.VISIBLE);
					}
					
				}
				else {
					if(selectedIndex==1)
					{
						ivDisplayActivityPrevious.setVisibility(View.GONE);
						ivDisplayActivityNext.setVisibility(View.VISIBLE);
						ivDisplayActivityNext.setImageResource(R.drawable.icon_right);
						flDisplayActivityMap.setVisibility(View.VISIBLE);
					}
				}
				
			}
			else
			{
				// For non-GPS records the summary is the first page, so previous is hidden on
				// return from the list.
				if(selectedIndex==2)
				{
					llDisplayActivityDistance.setVisibility(View.VISIBLE);
					ivDisplayActivityPrevious.setVisibility(View.GONE);
					ivDisplayActivityNext.setVisibility(View.VISIBLE);
				}
			}
			
			
		}
		
		
	}

	/**
	 * Hides the map, section list and summary panels; callers must then show the panel for the new
	 * index, or the content area stays empty.
	 */
	private void setLayoutVisibilty()
	{
		flDisplayActivityMap.setVisibility(View.GONE);
		lvDisplayActivitySectionList.setVisibility(View.GONE);
		llDisplayActivityDistance.setVisibility(View.GONE);
		
	}
	

}
