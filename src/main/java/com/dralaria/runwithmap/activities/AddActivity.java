/*
 * Runs the screen for a workout in progress. onCreate reads the settings, sets the music volume,
 * starts text-to-speech and binds the views, and this class becomes the click listener for five of
 * them. The next and previous buttons move selectedIndex, hide all three panels and then show one
 * of them: the map, the distance panel or the workout list. speakOut reads text aloud with the
 * language that onInit sets. playPlaylist queries the playlist named in the launching intent and
 * plays its songs one after another on the shared MediaPlayer, which onDestroy releases along with
 * speech.
 */
package com.dralaria.runwithmap.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.dralaria.exercisemap.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows new workout after running initiated.
 */
public class AddActivity extends FragmentActivity implements View.OnClickListener,
		TextToSpeech.OnInitListener {

	/**
	 * One player is used for the whole playlist. It is reset between songs, and onDestroy releases
	 * it.
	 */
	protected MediaPlayer mpObject;
	// For sliding between different layout (map, workout list and average
	// layout)
	protected int selectedIndex = 2;
	/**
	 * With 2, the next button is hidden once panel 2 is reached, so only the map and the distance
	 * panel can be shown. With 3, the workout list becomes reachable as well.
	 */
	protected int maxIndex = 2;
	// containing pace/distance and avgHr etc
	protected LinearLayout llNewActivityDistance;
	// container that contains all workouts list
	protected LinearLayout llNewActivityWorkoutList;
	// Navigation buttons
	protected ImageView ivNewActivityPauseOrResume;
	protected ImageView ivNewActivityStop;
	protected ImageView ivNewActivityNext;
	protected ImageView ivNewActivityPrevious;
	// to set current pace distance, max pace distance, total distance
	protected TextView tvNewActivityDistanceInflaterCurrentPace;
	protected TextView tvNewActivityDistanceInflaterDistance;
	protected TextView tvNewActivityDistanceInflaterMaxPace;
	// to set time and average value in avg pace layout
	protected TextView tvNewActivityTime;
	protected TextView tvNewActivityAvg;
	// to display total calories
	protected TextView tvNewActivityCaloriesDecrease;
	// to display all workouts
	protected ListView lvWorkoutList;
	// map fragment and distance layout
	protected FrameLayout flNewActivityMap;
	// is used for timer is set given input except null
	protected boolean isNull = true;
	protected TimerTask tt;
	protected Timer t;
	protected long totalseconds;
	// For text to speech
	protected TextToSpeech ttspeech;
	// To keep track of how much time has passed.
	protected int seconds = 0, hours = 0, minutes = 0;
	protected long toAddSecs = 0;
	protected GoogleMap mMap;
	protected boolean isPause = false;
	// Settings
	protected SharedPreferences sPref;
	/**
	 * Stays -1 when the intent has no "selectedPlaylistId" extra, and then playPlaylist plays
	 * nothing.
	 */
	protected int playlistId = -1;

	/**
	 * creates UI and assign values to the controls
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newactivity);
		// Private settings store, read here for audioVolume.
		sPref = getSharedPreferences("SettingPref", MODE_PRIVATE);
		// initialize Text to speech
		ttspeech = new TextToSpeech(this, this);
		// The rate is scaled against the normal 1.0, so speech is a little slower.
		ttspeech.setSpeechRate(.80f);
		playlistId = getIntent().getIntExtra("selectedPlaylistId", -1);

		// Set Volume
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The stored value goes straight to the music stream as its volume index. It falls back to
		// 0 when the setting is missing, which mutes that stream.
		int audioVolume = sPref.getInt("audioVolume", 0);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, audioVolume, 0);
		mpObject = new MediaPlayer();
		// The setting is a percentage, and the player's gain runs from 0 to 1.
		mpObject.setVolume(sPref.getInt("audioVolume", 0) / 100f,
				sPref.getInt("audioVolume", 0) / 100f);

		// These lookups only work after setContentView has inflated the layout with these ids.
		tvNewActivityDistanceInflaterCurrentPace = (TextView) findViewById(R.id.tvNewActivityDistanceInflaterCurrentPace);
		tvNewActivityDistanceInflaterDistance = (TextView) findViewById(R.id.tvNewActivityDistanceInflaterDistance);
		tvNewActivityDistanceInflaterMaxPace = (TextView) findViewById(R.id.tvNewActivityDistanceInflaterMaxPace);
		tvNewActivityCaloriesDecrease = (TextView) findViewById(R.id.tvNewActivityCaloriesDecrease);
		tvNewActivityTime = (TextView) findViewById(R.id.tvNewActivityTime);
		tvNewActivityAvg = (TextView) findViewById(R.id.tvNewActivityAvg);
		llNewActivityDistance = (LinearLayout) findViewById(R.id.llNewActivityDistance);
		llNewActivityWorkoutList = (LinearLayout) findViewById(R.id.llNewActivityWorkoutList);
		ivNewActivityPauseOrResume = (ImageView) findViewById(R.id.ivNewActivityPauseOrResume);
		ivNewActivityStop = (ImageView) findViewById(R.id.ivNewActivityStop);
		ivNewActivityNext = (ImageView) findViewById(R.id.ivNewActivityNext);
		ivNewActivityPrevious = (ImageView) findViewById(R.id.ivNewActivityPrevious);
		lvWorkoutList = (ListView) findViewById(R.id.lvWorkoutList);
		flNewActivityMap = (FrameLayout) findViewById(R.id.flNewActivityMap);

		// onClick tells these views apart by reference, so each one must be the same object it
		// compares against.
		llNewActivityDistance.setOnClickListener(this);
		ivNewActivityPauseOrResume.setOnClickListener(this);
		ivNewActivityStop.setOnClickListener(this);
		ivNewActivityPrevious.setOnClickListener(this);
		ivNewActivityNext.setOnClickListener(this);

	}

	/**
	 * To handle previous/next/pause/stop actions
	 */
	@Override
	public void onClick(View v) {

		// shows next layout
		if (v == ivNewActivityNext) {
			// With maxIndex 3, going from 2 to 3 hides the next button, gives previous the left
			// icon and shows the list. Going from 1 to 2 restores both buttons and the distance
			// panel.
			selectedIndex++;
			setLayoutVisibilty();
			if (maxIndex == 3) {
				if (selectedIndex == 3) {
					ivNewActivityNext.setVisibility(View.GONE);
					ivNewActivityPrevious
							.setImageResource(R.drawable.icon_left);
					llNewActivityWorkoutList.setVisibility(View.VISIBLE);
				} else if (selectedIndex == 2) {
					ivNewActivityPrevious.setImageResource(R.drawable.map_but);
					ivNewActivityPrevious.setVisibility(View.VISIBLE);
					ivNewActivityNext
							.setImageResource(R.drawable.workout_but);
					ivNewActivityNext.setVisibility(View.VISIBLE);
					llNewActivityDistance.setVisibility(View.VISIBLE);

				}
			} else {
				// With maxIndex 2, the only step is from 1 to 2. Next then disappears because
				// there is no panel after the distance panel.
				if (selectedIndex == 2) {
					ivNewActivityNext.setVisibility(View.GONE);
					ivNewActivityPrevious.setVisibility(View.VISIBLE);
					ivNewActivityPrevious.setImageResource(R.drawable.map_but);
					llNewActivityDistance.setVisibility(View.VISIBLE);
				}
			}
			// Shows previous layout
		} else if (v == ivNewActivityPrevious) {
			// With maxIndex 3, going from 3 to 2 brings back both buttons. Going from 2 to 1 hides
			// previous and shows the map.
			selectedIndex--;
			setLayoutVisibilty();
			if (maxIndex == 3) {
				if (selectedIndex == 1) {
					ivNewActivityPrevious.setVisibility(View.GONE);
					ivNewActivityNext.setImageResource(R.drawable.icon_right);
					flNewActivityMap.setVisibility(View.VISIBLE);
				} else if (selectedIndex == 2) {
					ivNewActivityPrevious.setVisibility(View.VISIBLE);
					ivNewActivityNext.setVisibility(View.VISIBLE);
					llNewActivityDistance.setVisibility(View.VISIBLE);
					ivNewActivityPrevious.setImageResource(R.drawable.map_but);
					ivNewActivityNext
							.setImageResource(R.drawable.workout_but);
				}
			} else {
				if (selectedIndex == 1) {
					ivNewActivityPrevious.setVisibility(View.GONE);
					ivNewActivityNext.setVisibility(View.VISIBLE);
					ivNewActivityNext.setImageResource(R.drawable.icon_right);
					flNewActivityMap.setVisibility(View.VISIBLE);

				}
			}
		}
	}

	/**
	 * visibility of all the layout is set to GONE
	 */
	private void setLayoutVisibilty() {
		// Hiding every panel first means only the panel the click branch shows ends up visible. An
		// index that no branch handles leaves all three hidden.
		flNewActivityMap.setVisibility(View.GONE);
		llNewActivityWorkoutList.setVisibility(View.GONE);
		llNewActivityDistance.setVisibility(View.GONE);
	}

	@Override
	public void onInit(int status) {
		// TextToSpeech calls this once after the constructor in onCreate finishes. Language
		// failures are only logged, so later speech may produce no sound.
		if (status == TextToSpeech.SUCCESS) {
			int result = ttspeech.setLanguage(Locale.US);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "Language is not supported");
			}
		} else {
			Log.e("TTS", "Initilization Failed");
		}

	}

	protected void speakOut(String speakOutString) {
		// QUEUE_FLUSH drops any speech still playing or queued, so only the newest message is
		// heard.
		ttspeech.speak(speakOutString, TextToSpeech.QUEUE_FLUSH, null);

	}

	protected void playPlaylist() {
		System.out.println("playlistId::" + playlistId);
		if (playlistId != -1) {
			// Column 4 repeats DATA and is the one read below as each song's file path.
			final String[] projection = { MediaStore.Audio.Playlists.Members._ID,// 0
					MediaStore.Audio.Playlists.Members.DATA,// 1
					MediaStore.Audio.Playlists.Members.DISPLAY_NAME, // 2
					MediaStore.Audio.Playlists.Members.SIZE,// 3
					MediaStore.Audio.Playlists.Members.DATA// 4
			};

			// Members of the chosen playlist on the external media volume.
			final Uri membersUri = MediaStore.Audio.Playlists.Members
					.getContentUri("external", playlistId);
			// managedQuery leaves the cursor to the activity's lifecycle, so it is not closed
			// here.
			final Cursor songsWithingAPlayList = managedQuery(membersUri,
					projection, null, null, null);
			if (songsWithingAPlayList != null) {
				ArrayList<String> dataStream = new ArrayList<>();
				// Every path is collected in playlist order before playback starts with the first
				// song.
				for (int i = 0; i < songsWithingAPlayList.getCount(); i++) {
					songsWithingAPlayList.moveToPosition(i);
					dataStream.add(songsWithingAPlayList.getString(4));
				}
				playMusic(dataStream, 0);
			}
		}

	}

	// play next music after finishing current song.
	private void playMusic(final ArrayList<String> dataStream, final int index) {
		// An empty playlist plays nothing, and no completion listener is set.
		if (dataStream.size() != 0) {
			try {
				// setDataSource requires an idle player, which is why every call after the first
				// is preceded by reset.
				mpObject.setDataSource(dataStream.get(index));
				mpObject.prepare();
				mpObject.start();
			} catch (Exception e) {
				e.printStackTrace();
				// A song that cannot be played is skipped, and the rest of the playlist goes on.
				mpObject.reset();
				if (index + 1 < dataStream.size())
					playMusic(dataStream, index + 1);
				return;
			}

			// Each song replaces the listener with one bound to its own index. When it finishes,
			// the song at index + 1 is played.
			mpObject.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// After the last song the player is left as it is, so playback stops at the
					// end of the list.
					if (index + 1 < dataStream.size()) {
						mpObject.reset();
						playMusic(dataStream, index + 1);
					}

				}
			});
		}

	}

	@Override
	public void onDestroy() {
		// The engine is stopped before shutdown so speech in progress is cut off before its
		// resources go.
		if (ttspeech != null) {
			ttspeech.stop();
			ttspeech.shutdown();
		}
		// Releasing the player stops any song still playing.
		mpObject.release();
		super.onDestroy();
	}
}
