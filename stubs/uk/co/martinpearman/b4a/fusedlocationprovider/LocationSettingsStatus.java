// Stand-in for Martin Pearman's FusedLocationProvider library: LocationSettingsStatus (uk.co.martinpearman.b4a.fusedlocationprovider), written from its callers in this tree.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

/**
 * Whether the device's location settings allow the requested updates: 0 SUCCESS,
 * 6 RESOLUTION_REQUIRED (location is off), 8502 SETTINGS_CHANGE_UNAVAILABLE.
 */
public class LocationSettingsStatus {
	public static final int SUCCESS = 0;
	public static final int RESOLUTION_REQUIRED = 6;
	private Integer statusCode;

	public LocationSettingsStatus() {
	}

	LocationSettingsStatus(int statusCode) {
		this.statusCode = statusCode;
	}

	public int GetStatusCode() {
		if (statusCode == null)
			throw new RuntimeException("Object should first be initialized (LocationSettingsStatus).");
		return statusCode;
	}

	static boolean locationEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm != null && lm.isLocationEnabled();
	}

	/**
	 * Asks the user to turn location on: opens the location settings screen for a result, then
	 * raises eventName_ResolutionDialogDismissed(locationEnabled) on ba. Without an activity to
	 * start it from, the event is raised at once with the current setting.
	 */
	public void StartResolutionDialog(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_resolutiondialogdismissed";
		IOnActivityResult listener = new IOnActivityResult() {
			public void ResultArrived(int resultCode, Intent intent) {
				BA.handler.post(new Runnable() {
					public void run() {
						// The resultCode is ignored and the flag is whether location is on when
						// the settings screen closes, unlike Google Play services' resolution
						// dialog, whose result tells whether the user accepted.
						ba.raiseEvent2(LocationSettingsStatus.this, true, event, false, locationEnabled(ba.context));
					}
				});
			}
		};
		BA host = ba.processBA != null ? ba.processBA : ba;
		BA activityBA = host.getActivityBA();
		if ((activityBA != null ? activityBA.activity : host.activity) != null)
			host.startActivityForResult(listener, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		else
			listener.ResultArrived(Activity.RESULT_CANCELED, null);
	}
}
