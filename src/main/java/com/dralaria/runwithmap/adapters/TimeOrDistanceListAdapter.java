/*
 * Shows either distances in Km or times in minutes, marking the entry that matches the current
 * selection with an image. A null minsList selects the distance mode in both getCount and getView.
 * When minsList is set, distList is not read at all.
 */
package com.dralaria.runwithmap.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralaria.exercisemap.R;

import java.util.ArrayList;

public class TimeOrDistanceListAdapter extends BaseAdapter
{
	private ArrayList<Integer> minsList;
	private ArrayList<Float> distList;
	private LayoutInflater layoutInflater;
	private float selectedDistanceInterval;
	/**
	 * Held in seconds, because getView compares it with the minute value times 60.
	 */
	private int selectedTimeInterval;
	
	public TimeOrDistanceListAdapter(ArrayList<Integer> minsList,ArrayList<Float> distList,float selectedDistanceInterval,int selectedTimeInterval,Context context)
	{
		this.minsList=minsList;
		this.distList=distList;	
		this.selectedDistanceInterval=selectedDistanceInterval;
		this.selectedTimeInterval=selectedTimeInterval;
		layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	@Override
	public int getCount() 
	{
		if(minsList==null)
			return distList.size();
		return minsList.size();
	}
	
	
	@Override
	public Object getItem(int position) 
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Each row is inflated fresh, so both branches set the marker's visibility explicitly.
		View row=layoutInflater.inflate(R.layout.timeordistancelistinflater, null);
		
		TextView tvTimeOrDistanceListInflaterTime=(TextView)row.findViewById(R.id.tvTimeOrDistanceListInflaterTime);
		ImageView ivTimeOrDistanceListInflaterSelectedTime=(ImageView)row.findViewById(R.id.ivTimeOrDistanceListInflaterSelectedTime);
		if(minsList==null){
			tvTimeOrDistanceListInflaterTime.setText(String.valueOf(distList.get(position)) +" Km");
			// The unboxed Float is compared with the selection by exact equality, so a row showing
			// 0.5 is marked only when the selection is exactly 0.5f.
			if(distList.get(position)==selectedDistanceInterval)
				ivTimeOrDistanceListInflaterSelectedTime.setVisibility(View.VISIBLE);
			else
				ivTimeOrDistanceListInflaterSelectedTime.setVisibility(View.GONE);

		}
		else{
			tvTimeOrDistanceListInflaterTime.setText(String.valueOf(minsList.get(position))+" minutes");
			// Uses the singular label when the value is 1, giving "1 minute" but "2 minutes".
			if(minsList.get(position)==1)
				tvTimeOrDistanceListInflaterTime.setText(String.valueOf(minsList.get(position))+" minute");
			
			// For example, a list value of 5 is marked when selectedTimeInterval is 300.
			if(minsList.get(position)*60==selectedTimeInterval)
				ivTimeOrDistanceListInflaterSelectedTime.setVisibility(View.VISIBLE);
			else
				ivTimeOrDistanceListInflaterSelectedTime.setVisibility(View.GONE);
		}
		
		
		return row;
	}

}
