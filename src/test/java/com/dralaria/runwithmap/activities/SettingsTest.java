/*
 * Checks the Settings tab and its two audio subscreens by acting as a user: each change is
 * expected to reach the SettingPref preferences at once, and the screen shows the stored value.
 * The audio timing tests also open the interval list, pick an entry and return the result with
 * handBack, which needs the list screen to have finished. The rules under test are that on-demand
 * and interval cues exclude each other, and that on-demand comes back when no interval is left.
 */
package com.dralaria.runwithmap.activities;

import static com.dralaria.runwithmap.activities.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.dralaria.exercisemap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** The Settings tab as the user reaches it: the app starts on the Start tab. */
	private Settings settings() {
		// Settings is reached from Start's tab bar, as a user would reach it.
		StartActivity start = open(StartActivity.class);
		tap(start, R.id.ivTabMainSettings);
		return follow(start, Settings.class);
	}

	@Test
	public void personalAndAudioSettingsAreStoredAsEntered() {
		// A date stored under another language's month names
		prefs().edit().putString("birthDate", "05,März 1990").commit();
		Settings settings = settings();
		EditText weight = settings.findViewById(R.id.etSettingsWeight);
		// Typing 7 and then 2 stores 72, so each text change is written and not only the final
		// value.
		weight.setText("7");
		weight.append("2");
		assertEquals(72, prefs().getInt("weight", 0));

		tap(settings, R.id.btnSettingsGenderFemale);
		assertEquals(2, prefs().getInt("Gender", 0));
		// The chosen gender button takes the up drawable, and the other button the plain one.
		assertEquals(R.drawable.button01up, background(settings.findViewById(R.id.btnSettingsGenderFemale)));
		assertEquals(R.drawable.button03, background(settings.findViewById(R.id.btnSettingsGenderMale)));

		tap(settings, R.id.llSettingsBirthDate);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// With a stored date that uses other month names, the picker is expected to open on the
		// current year.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), date.getDatePicker().getYear());
		date.updateDate(1990, 2, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Month index 2 shows as Mar, since DatePicker months count from zero, and the same text
		// is stored.
		assertEquals("05,Mar 1990", text(settings, R.id.tvSettingsBirthDate));
		assertEquals("05,Mar 1990", prefs().getString("birthDate", null));

		((SeekBar) settings.findViewById(R.id.skBSettingsAudioVolume)).setProgress(80);
		assertEquals(80, prefs().getInt("audioVolume", 0));
		// Progress is stored as it is and shown with a percent sign.
		assertEquals("80 %", text(settings, R.id.tvSettingsAudioVolumePersentage));

		tap(settings, R.id.llSettingsAudioTiming);
		follow(settings, AudioTime.class);
		tap(settings, R.id.llSettingsAudioCues);
		follow(settings, AudioCues.class);
	}

	@Test
	public void audioCueTogglesAreStoredAtOnce() {
		Settings settings = settings();
		tap(settings, R.id.llSettingsAudioCues);
		AudioCues cues = follow(settings, AudioCues.class);
		int[] toggles = { R.id.tbAudioCuesTimeOnOrOff, R.id.tbAudioCuesDistanceOnOrOff,
				R.id.tbAudioCuesAvgPaceOnOrOff, R.id.tbAudioCuesPauseOnOrOff };
		String[] keys = { "playOnTime", "playOnDistance", "playOnPace", "playOnPauseResume" };
		// Time and distance cues default to on, pace and pause cues to off.
		boolean[] defaults = { true, true, false, false };
		for (int i = 0; i < toggles.length; i++) {
			assertEquals(defaults[i], ((ToggleButton) cues.findViewById(toggles[i])).isChecked());
			tap(cues, toggles[i]);
			// The default passed to getBoolean is the old value, so a key that was never written
			// fails the check.
			assertEquals(!defaults[i], prefs().getBoolean(keys[i], defaults[i]));
		}
	}

	@Test
	public void audioTimingIntervalsArePickedFromAListAndStored() {
		Settings settings = settings();
		tap(settings, R.id.llSettingsAudioTiming);
		AudioTime timing = follow(settings, AudioTime.class);
		// On-demand is the default, and the interval settings are hidden.
		assertTrue(shown(timing, R.id.ivOnDemandOnlyChecked));
		assertFalse(shown(timing, R.id.llAudioTimingSetInterval));

		tap(timing, R.id.llSetDisatnceInterval);
		// Choosing a distance interval clears on-demand.
		assertFalse(prefs().getBoolean("onDemandOnly", true));
		assertTrue(prefs().getBoolean("isToPlayOnDistanceInterval", false));
		assertTrue(shown(timing, R.id.llAudioTimingDistanceToAdd));
		assertFalse(shown(timing, R.id.llAudioTimingTotalIntervalTime));
		// Entry 0 is marked at first, and tapping entry 8 stores 3.0 km.
		pickInterval(timing, R.id.llAudioTimingTotalintervalDistance, 0, 8);
		assertEquals(3f, prefs().getFloat("distanceInterval", 0), 0);
		assertEquals("3.0 Km", text(timing, R.id.tvAudioTimingIntervalDistance));

		tap(timing, R.id.llSetTimeInterval);
		assertTrue(prefs().getBoolean("isToPlayOnTimeInterval", false));
		assertTrue(shown(timing, R.id.llAudioTimingDistanceSepretor));
		// Entry 4 of the time list is 300 s, shown as 5 Minutes, so the time is stored in seconds.
		pickInterval(timing, R.id.llAudioTimingTotalIntervalTime, 0, 4);
		assertEquals(300, prefs().getInt("timeInterval", 0));
		assertEquals("5 Minutes", text(timing, R.id.tvAudioTimingIntervalTime));
	}

	/** Opens the interval list from its row, checks the marked entry, taps another. */
	private void pickInterval(AudioTime timing, int row, int marked, int tapped) {
		tap(timing, row);
		SelectTimeOrDistance list = follow(timing, SelectTimeOrDistance.class);
		ListView entries = list.findViewById(R.id.lvTimeOrDistanceList);
		assertTrue(row(entries, marked).findViewById(R.id.ivTimeOrDistanceListInflaterSelectedTime)
				.getVisibility() == View.VISIBLE);
		tapRow(entries, tapped);
		// The list screen has finished by now, so its result goes back to AudioTime.
		handBack(list, timing);
	}

	@Test
	public void onDemandExcludesIntervalsAndIsTheFallbackWhenNoIntervalIsLeft() {
		Settings settings = settings();
		tap(settings, R.id.llSettingsAudioTiming);
		AudioTime timing = follow(settings, AudioTime.class);
		tap(timing, R.id.llSetTimeInterval);
		tap(timing, R.id.llSetDisatnceInterval);
		// On-demand turns both interval cues off and hides their settings.
		tap(timing, R.id.llOnDemandOnly);
		assertTrue(prefs().getBoolean("onDemandOnly", false));
		assertFalse(prefs().getBoolean("isToPlayOnTimeInterval", true));
		assertFalse(prefs().getBoolean("isToPlayOnDistanceInterval", true));
		assertFalse(shown(timing, R.id.llAudioTimingSetInterval));

		tap(timing, R.id.llSetDisatnceInterval);
		// Turning the distance interval on and then off leaves no interval, so on-demand is set
		// and shown again.
		tap(timing, R.id.llSetDisatnceInterval);
		assertTrue(prefs().getBoolean("onDemandOnly", false));
		assertTrue(shown(timing, R.id.ivOnDemandOnlyChecked));
		assertFalse(shown(timing, R.id.ivDistanceChecked));
	}
}
