// Stand-in for Martin Pearman's FusedLocationProvider library: LocationRequest (uk.co.martinpearman.b4a.fusedlocationprovider), written from its callers in this tree.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import anywheresoftware.b4a.AbsObjectWrapper;

/** The update settings, held in Android's own android.location.LocationRequest. */
public class LocationRequest extends AbsObjectWrapper<android.location.LocationRequest> {
	/** Priorities as numbers: 100 high accuracy, 102 balanced, 104 low power (Android's quality values are the same). */
	public void Initialize() {
		setObject(new android.location.LocationRequest.Builder(3600000).build());
	}

	private android.location.LocationRequest.Builder edit() {
		return new android.location.LocationRequest.Builder(getObject());
	}

	public void SetInterval(long intervalMs) {
		setObject(edit().setIntervalMillis(intervalMs).build());
	}

	public void SetPriority(int priority) {
		setObject(edit().setQuality(priority).build());
	}

	public void SetSmallestDisplacement(float metres) {
		setObject(edit().setMinUpdateDistanceMeters(metres).build());
	}

	public void SetNumUpdates(int count) {
		setObject(edit().setMaxUpdates(count).build());
	}
}
