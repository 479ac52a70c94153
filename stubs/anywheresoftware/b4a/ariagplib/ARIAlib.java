// Stand-in for the ARIAlib library (anywheresoftware.b4a.ariagplib), written from its callers in this tree.
package anywheresoftware.b4a.ariagplib;

import android.content.Context;
import android.net.ConnectivityManager;

import anywheresoftware.b4a.BA;

/** Network checks. */
public class ARIAlib {

	/** True when the device has a connected active network. */
	@SuppressWarnings("deprecation")
	public boolean TestInterntConnection() {
		ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
			return false;
		android.net.NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}
}
