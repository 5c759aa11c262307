package com.dralaria.runwithmap.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.dralaria.exercisemap.R;

/**
 * Base for the tab screens. It sets the shared tabmain layout and routes tab-icon clicks.
 * Subclasses must call super.onCreate before touching the icons or llTabMainContent.
 */
public class TabMain extends FragmentActivity implements View.OnClickListener {

	protected ImageView ivTabMainActivities, ivTabMainSettings, ivTabMainStart;
	protected Context context;
	protected boolean isToHandelStart = true,isToHandelSettings = true,isToHandelActivity = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabmain);
		ivTabMainSettings = (ImageView) findViewById(R.id.ivTabMainSettings);
		ivTabMainStart = (ImageView) findViewById(R.id.ivTabMainStart);
		ivTabMainActivities = (ImageView) findViewById(R.id.ivTabMainActivities);

		ivTabMainSettings.setOnClickListener(this);
		ivTabMainStart.setOnClickListener(this);
		ivTabMainActivities.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each tab switch finishes the current screen before starting the next, so Back never
		// returns to an earlier tab.
		// Each tab screen clears its own flag, so the current tab's icon does nothing.
		if (v == ivTabMainSettings) {
			if(isToHandelSettings){
				finish();
				startActivity(new Intent(this, Settings.class));
			}
		} else if (v == ivTabMainStart) {
			if(isToHandelStart){
				finish();
				startActivity(new Intent(this, StartActivity.class));
			}
		} else if (v == ivTabMainActivities) {
			if(isToHandelActivity){
				finish();
				startActivity(new Intent(this, RunActivities.class));
			}
		}
	}
}
