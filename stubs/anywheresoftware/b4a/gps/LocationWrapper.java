// Stand-in for the B4A GPS library's LocationWrapper (anywheresoftware.b4a.gps), written from its callers in this tree.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps an android.location.Location. */
public class LocationWrapper extends AbsObjectWrapper<Location> {

	public void Initialize() {
		setObject(new Location(""));
	}

	/**
	 * A location from latitude and longitude strings, in decimal degrees ("35.7") or degrees and
	 * minutes ("35:42.5") or degrees, minutes and seconds ("35:42:30").
	 */
	public void Initialize2(String latitude, String longitude) {
		Location l = new Location("");
		l.setLatitude(Location.convert(latitude.trim()));
		l.setLongitude(Location.convert(longitude.trim()));
		setObject(l);
	}

	public double getLatitude() {
		return getObject().getLatitude();
	}

	public void setLatitude(double value) {
		getObject().setLatitude(value);
	}

	public double getLongitude() {
		return getObject().getLongitude();
	}

	public void setLongitude(double value) {
		getObject().setLongitude(value);
	}

	/** The distance in metres. */
	public float DistanceTo(Location target) {
		return getObject().distanceTo(target);
	}
}
