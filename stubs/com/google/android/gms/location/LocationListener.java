/*
 * Stand-in for Google Play services, which no registry here serves: receives location fixes.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
