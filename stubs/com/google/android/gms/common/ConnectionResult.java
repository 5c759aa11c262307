/*
 * Stand-in for Google Play services, which no registry here serves: the result of a failed
 * connection, kept plain.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/** No failure of the stand-in can be resolved by the user. */
	public boolean hasResolution() {
		return false;
	}

	public void startResolutionForResult(Activity activity, int requestCode)
			throws IntentSender.SendIntentException {
		throw new IntentSender.SendIntentException("No resolution for error " + errorCode);
	}
}
