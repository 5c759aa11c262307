/*
 * Lists type names from an array and shows a tick image on the selected row. If playListId is
 * empty, selectedTpye is treated as a row position. Otherwise it is compared with the id stored at
 * each row's position in playListId, which then needs at least as many entries as types has.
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

public class TypesAdapter extends BaseAdapter
{
	private Context context;
	private String types[];
	private int selectedTpye;
	private ArrayList<Integer> playListId;
	
	
	public TypesAdapter(Context context, String types[],int selectedTpye,ArrayList<Integer> playListId) 
	{
		this.context=context;
		this.types=types;
		this.selectedTpye=selectedTpye;
		this.playListId=playListId;
	}
	
	
	public int getCount() 
	{
		return types.length;
	}

	
	public Object getItem(int position)
	{
		return position;
	}

	
	public long getItemId(int position)
	{
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
			// A new row is inflated on every call, so the tick visibility is set in every branch
			// below.
			LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view=inflater.inflate(R.layout.inputoractivitytypeslistinflater, null);
			
			TextView tvTypeListInflaterTypeName=(TextView)view.findViewById(R.id.tvTypeListInflaterTypeName);
		    ImageView ivTypeListInflaterSelectedType=(ImageView)view.findViewById(R.id.ivTypeListInflaterSelectedType);
		    
		    // For example, selectedTpye 2 marks the third row when the id list is empty, and with
		    // ids [7, 2, 9] it marks the second row.
		    if(playListId.size()==0)
		    {
			    if(position==selectedTpye)
			    	ivTypeListInflaterSelectedType.setVisibility(View.VISIBLE);
			    else
			    	ivTypeListInflaterSelectedType.setVisibility(View.GONE);
		    }
		    else
		    {
		    	if(playListId.get(position)==selectedTpye)
				    ivTypeListInflaterSelectedType.setVisibility(View.VISIBLE);
				else
					ivTypeListInflaterSelectedType.setVisibility(View.GONE);
		    }
		    tvTypeListInflaterTypeName.setText(types[position]);
		    
		    return view;
		    
		
	}

}
