/*
 * Reports whether the device has a connected network and shows one-button alert dialogs; the
 * network warning is one such alert with fixed text.
 */
package com.dralaria.runwithmap.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check and the plain alerts the screens show.
 */
public class Utils {

	/**
	 * True when the device has a connected network.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as offline.
		return info != null && info.isConnected();
	}

	public static void showNetworkAlert(Context context) {
		displayAlertMessage("No network connection. Please connect to a network and try again.",
				context);
	}

	public static void displayAlertMessage(String message, Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		// The Ok button has no listener, so it only dismisses the dialog.
		builder.setPositiveButton("Ok", null);
		builder.create().show();
	}
}
