// Stand-in for the Hitex Volley library's error wrapper (package objects), written from its callers in this tree.
package objects;

import com.android.volley.NetworkResponse;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps a com.android.volley.VolleyError handed to the error event. */
public class VolleyError extends AbsObjectWrapper<com.android.volley.VolleyError> {

	/** The server's reply; not initialized when none came (no connection, timeout). */
	public NetworkResponseWrapper getNetworkResponse() {
		return AbsObjectWrapper.ConvertToWrapper(new NetworkResponseWrapper(), getObject().networkResponse);
	}

	public static class NetworkResponseWrapper extends AbsObjectWrapper<NetworkResponse> {
		public byte[] getData() {
			return getObject().data;
		}

		public int getStatusCode() {
			return getObject().statusCode;
		}
	}
}
