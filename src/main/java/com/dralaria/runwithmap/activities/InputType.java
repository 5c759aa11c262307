/*
 * Shows a single-choice list inside the tab content area and hands the tapped entry back to the
 * caller. The "mode" extra picks the source: string-array resources for input or activity types,
 * or the device's audio playlists read from MediaStore. The types labels and the playListId ids
 * are kept index-aligned, so one list position finds both the label and the id. onCreate fills the
 * list and passes the preselected position to TypesAdapter. onItemClick sets a RESULT_OK intent
 * and finishes.
 */
package com.dralaria.runwithmap.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dralaria.exercisemap.R;
import com.dralaria.runwithmap.adapters.TypesAdapter;
import com.dralaria.runwithmap.utils.Constants;

import java.util.ArrayList;

/**
 * InputType & ActivityType Class which is responsible for displaying different
 * input or activity type as Per "Mode". if "mode"= 1 then Input type will
 * display If "mode"=2 then activity type will display.
 * 
 */
public class InputType extends TabMain implements AdapterView.OnItemClickListener {

	private LinearLayout llTabMainContent;
	/**
	 * Labels shown in the list; list position N shows types[N].
	 */
	private String[] types;
	private ListView lvInputOrActivityTypesList;
	private int mode;
	/**
	 * Stays -1 when the caller passes no "selectedType" extra.
	 */
	private int selectedTypePosition = -1;
	private LinearLayout llTypeShuffle;
	/**
	 * Only filled in playlist mode, where entry N is the id for types[N].
	 */
	private ArrayList<Integer> playListId = new ArrayList<Integer>();
	private TextView tvInputOrActivityTypeHeader;
	private ToggleButton tbPlaylistSuffleOnOrOff;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isToHandelStart = false;
		ivTabMainStart.setImageResource(R.drawable.icon_start_select);

		// Compared below against the Constants values that select input types, activity types or
		// playlists.
		mode = getIntent().getIntExtra("mode", -1);
		selectedTypePosition = getIntent().getIntExtra("selectedType", -1);

		llTabMainContent = (LinearLayout) findViewById(R.id.llTabMainContent);
		LayoutInflater lInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = lInflater.inflate(R.layout.inputoractivitytype, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		tbPlaylistSuffleOnOrOff = (ToggleButton) view
				.findViewById(R.id.tbPlaylistSuffleOnOrOff);
		tvInputOrActivityTypeHeader = (TextView) view
				.findViewById(R.id.tvInputOrActivityTypeHeader);
		lvInputOrActivityTypesList = (ListView) view
				.findViewById(R.id.lvInputOrActivityTypesList);
		llTypeShuffle = (LinearLayout) view.findViewById(R.id.llTypeShuffle);

		if (mode == Constants.SELECT_INPUT_TYPE) {
			types = getResources().getStringArray(R.array.inputTypes);
			tvInputOrActivityTypeHeader.setText("Input Type");
		} else if (mode == Constants.SELECT_ACTIVITY_TYPE) {
			types = getResources().getStringArray(R.array.activityTypes);
			tvInputOrActivityTypeHeader.setText("Activity Type");
		} else if (mode == Constants.SELECT_PLAYLIST) {
			// The -1 entry goes first so that index 0 pairs with the "None" label that
			// ListAllPlayList puts at types[0].
			playListId.add(-1);
			ListAllPlayList();
			tvInputOrActivityTypeHeader.setText("Playlist");
		}
		lvInputOrActivityTypesList.setAdapter(new TypesAdapter(this, types,
				selectedTypePosition, playListId));

		llTabMainContent.addView(view);
		lvInputOrActivityTypesList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only clicks from this screen's own list produce a result.
		if (parent == lvInputOrActivityTypesList) {
			Intent data = new Intent();
			// For input and activity types the result is the list position; in playlist mode the
			// line below overwrites it with the playlist id, so tapping "None" returns -1.
			data.putExtra("selectedType", position);
			if (mode == Constants.SELECT_PLAYLIST)
				data.putExtra("selectedType", playListId.get(position));
			// The label is returned with the id so the caller can show it without looking it up
			// again.
			data.putExtra("typeName", types[position]);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	/**
	 * Reads every playlist into types and playListId. For example, two playlists give types of
	 * length 3: "None" at 0 and the names at 1 and 2, placed at cursor position + 1. Each row also
	 * appends its "_ID" to playListId after the -1 added by onCreate, which keeps both arrays
	 * aligned.
	 */
	public void ListAllPlayList() {
		String[] projection = new String[] { "*" };

		final Cursor cursor = getContentResolver().query(
				MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, projection,
				null, null, null);
		types = new String[cursor.getCount() + 1];
		types[0] = "None";
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				String playListName = cursor.getString(cursor
						.getColumnIndex("name"));
				types[cursor.getPosition() + 1] = playListName;
				playListId.add(Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("_ID"))));
			} while (cursor.moveToNext());
		}
		// The cursor is closed once both arrays are filled.
		cursor.close();
	}
}
