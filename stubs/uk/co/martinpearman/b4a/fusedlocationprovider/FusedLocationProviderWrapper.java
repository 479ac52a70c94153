// Stand-in for Martin Pearman's FusedLocationProvider library: FusedLocationProviderWrapper (uk.co.martinpearman.b4a.fusedlocationprovider), written from its callers in this tree.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.util.List;

/**
 * The fused location provider, on Android's LocationManager (Google's service can't run here).
 * Events on the BA given to Initialize: eventName_ConnectionSuccess, _LocationSettingsChecked
 * (LocationSettingsResult), _LocationChanged (gps.LocationWrapper, wrapped by the sub's parameter
 * type), _ConnectionFailed (int).
 */
public class FusedLocationProviderWrapper {
	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
	private BA ba;
	private String eventName;
	private LocationManager manager;
	private LocationListener listener;
	private int updatesLeft;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.manager = (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE);
	}

	private void raise(final String event, final Object... args) {
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEventFromUI(FusedLocationProviderWrapper.this, eventName + event, args);
			}
		});
	}

	public void Connect() {
		if (manager == null) {
			raise("_connectionfailed", 1); // SERVICE_MISSING
			return;
		}
		raise("_connectionsuccess");
	}

	public void Disconnect() {
		stopUpdates();
	}

	/** Raises _LocationSettingsChecked: SUCCESS when location is on, RESOLUTION_REQUIRED otherwise. */
	public void CheckLocationSettings(List<android.location.LocationRequest> settingsRequest) {
		// The settingsRequest list is ignored and only the device-wide location switch decides the
		// code, so this stub never reports SETTINGS_CHANGE_UNAVAILABLE (8502), unlike Google Play
		// services' settings check, which weighs each request's priority against the current
		// location mode.
		int code = LocationSettingsStatus.locationEnabled(ba.context) ? LocationSettingsStatus.SUCCESS
				: LocationSettingsStatus.RESOLUTION_REQUIRED;
		raise("_locationsettingschecked", new LocationSettingsResult(new LocationSettingsStatus(code)));
	}

	/** The last known fix of the GPS provider, else of the network provider, else null. */
	public Location GetLastKnownLocation() {
		for (String p : PROVIDERS) {
			try {
				Location l = manager.getLastKnownLocation(p);
				if (l != null)
					return l;
			} catch (SecurityException | IllegalArgumentException e) {
				BA.LogInfo("FusedLocationProvider: " + p + ": " + e);
			}
		}
		return null;
	}

	/**
	 * Raises _LocationChanged with the last known location now (when there is one), then with each
	 * fix the GPS and network providers report, until the request's number of updates is reached or
	 * Disconnect.
	 */
	public void RequestLocationUpdates(android.location.LocationRequest request) {
		stopUpdates();
		updatesLeft = request.getMaxUpdates();
		listener = new LocationListener() {
			public void onLocationChanged(Location location) {
				deliver(location);
			}
		};
		for (String p : PROVIDERS) {
			try {
				if (manager.getAllProviders().contains(p))
					manager.requestLocationUpdates(p, request.getIntervalMillis(), request.getMinUpdateDistanceMeters(),
							listener, Looper.getMainLooper());
			} catch (SecurityException | IllegalArgumentException e) {
				BA.LogInfo("FusedLocationProvider: " + p + ": " + e);
			}
		}
		Location last = GetLastKnownLocation();
		if (last != null)
			deliver(last);
	}

	private void deliver(Location location) {
		if (listener == null)
			return;
		raise("_locationchanged", new Location(location));
		if (--updatesLeft <= 0)
			stopUpdates();
	}

	private void stopUpdates() {
		if (listener != null && manager != null)
			manager.removeUpdates(listener);
		listener = null;
	}
}
