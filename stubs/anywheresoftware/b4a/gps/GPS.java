// Stand-in for the B4A GPS library's GPS (anywheresoftware.b4a.gps), written from its callers in this tree.
package anywheresoftware.b4a.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

/** Listens to the GPS provider through LocationManager and raises <event>_LocationChanged(LocationWrapper). */
public class GPS {
	private String eventName;
	private BA ba;
	private LocationListener listener;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public boolean IsInitialized() {
		return eventName != null;
	}

	private static LocationManager manager() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	@SuppressLint("MissingPermission")
	public void Start(BA ba, long minimumTime, float minimumDistance) {
		Stop();
		this.ba = ba;
		listener = new LocationListener() {
			public void onLocationChanged(Location location) {
				LocationWrapper w = new LocationWrapper();
				w.setObject(location);
				GPS.this.ba.raiseEvent(GPS.this, eventName + "_locationchanged", w);
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
		manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener,
				Looper.getMainLooper());
	}

	public void Stop() {
		if (listener != null)
			manager().removeUpdates(listener);
		listener = null;
	}

	public boolean getGPSEnabled() {
		return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public Intent getLocationSettingsIntent() {
		return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}
}
