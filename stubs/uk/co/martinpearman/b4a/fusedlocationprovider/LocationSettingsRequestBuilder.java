// Stand-in for Martin Pearman's FusedLocationProvider library: LocationSettingsRequestBuilder (uk.co.martinpearman.b4a.fusedlocationprovider), written from its callers in this tree.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Collects the location requests whose settings are to be checked; Build gives them as a list. */
public class LocationSettingsRequestBuilder {
	private ArrayList<android.location.LocationRequest> requests;

	public void Initialize() {
		requests = new ArrayList<android.location.LocationRequest>();
	}

	public void AddLocationRequest(android.location.LocationRequest request) {
		requests.add(request);
	}

	public List<android.location.LocationRequest> Build() {
		return Collections.unmodifiableList(new ArrayList<android.location.LocationRequest>(requests));
	}
}
