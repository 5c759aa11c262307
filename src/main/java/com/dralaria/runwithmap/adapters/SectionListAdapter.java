/*
 * Lists section names one per row and highlights the row whose position equals index, using white
 * text and a background drawable. getItem and getItemId both return the position.
 */
package com.dralaria.runwithmap.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaria.exercisemap.R;

import java.util.ArrayList;

public class SectionListAdapter extends BaseAdapter
{
	private LayoutInflater lInflater;
	private ArrayList<String> sectionList;
	private int index;
	private Context context;
	
	public SectionListAdapter(Context context, ArrayList<String> sectionList, int index)
	{
		this.sectionList=sectionList;
		lInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.index=index;
		this.context=context;
	}
	
	public int getCount() 
	{
		return sectionList.size();
	}

	
	public Object getItem(int position) 
	{
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
		// A fresh row is inflated on every call and convertView is ignored, so a highlight never
		// carries over from a recycled row.
		View view=lInflater.inflate(R.layout.selectedworkoutinflater, null);

		LinearLayout llMain=(LinearLayout)view.findViewById(R.id.llMain);
		TextView tvSelectedWorkoutListInflaterSection=(TextView)view.findViewById(R.id.tvSelectedWorkoutListInflaterSection);
		tvSelectedWorkoutListInflaterSection.setText(sectionList.get(position));
		
		// An index outside 0 to size-1, for example -1, leaves every row unhighlighted.
		if(position==index)
		{
			tvSelectedWorkoutListInflaterSection.setTextColor(context.getResources().getColor(R.color.white));
			llMain.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.currentsection));
		}
		
		return view;
	}

}
