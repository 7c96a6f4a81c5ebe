/*
 * Listens for location updates and saves each non-null fix to PlainPrefs under "system_lat_lon" as
 * one "latitude&longitude" string, so a later fix overwrites the earlier one. Provider and status
 * callbacks do nothing.
 */
package com.jalsavan.analytics.objects;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.jalsavan.analytics.android.Logger;
import com.jalsavan.analytics.util.PlainPrefs;

public class LocationReceiver implements LocationListener {
	private static final String TAG = "h";
	private Context context;
	public LocationReceiver(Context context) {
		this.context = context;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			// Latitude 31.2 and longitude 121.5 give "31.2&121.5"; the '&' is the separator a
			// reader must split on.
			String lat_lon = location.getLatitude() + "&" + location.getLongitude();
			PlainPrefs.putValue(context, "system_lat_lon", (Object) lat_lon);
			Logger.log(TAG, "location = " + lat_lon);
		} else {
			// A null fix leaves the previously saved value in place.
			Logger.log(TAG, "location = null");
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

}
