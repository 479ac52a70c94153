// Stand-in for Martin Pearman's FusedLocationProvider library: LocationSettingsResult (uk.co.martinpearman.b4a.fusedlocationprovider), written from its callers in this tree.
package uk.co.martinpearman.b4a.fusedlocationprovider;

/** The outcome of FusedLocationProviderWrapper.CheckLocationSettings. */
public class LocationSettingsResult {
	private final LocationSettingsStatus status;

	public LocationSettingsResult(LocationSettingsStatus status) {
		this.status = status;
	}

	public LocationSettingsStatus GetLocationSettingsStatus() {
		return status;
	}
}
