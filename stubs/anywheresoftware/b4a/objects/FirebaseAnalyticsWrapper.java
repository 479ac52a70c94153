// Stand-in for the B4A FirebaseAnalytics library's FirebaseAnalyticsWrapper (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

/**
 * The analytics reporter (main._report). Events are not sent anywhere: each one is logged and kept,
 * in order, as "name {params}" in the wrapped list, so a run can see what it was given.
 */
public class FirebaseAnalyticsWrapper extends AbsObjectWrapper<ArrayList<String>> {
	public void Initialize() {
		setObject(new ArrayList<String>());
	}

	/**
	 * The B4A FirebaseAnalytics library hands the event and its parameters to Firebase Analytics.
	 * This stub sends nothing and only records and logs them.
	 */
	public void SendEvent(String eventName, Map parameters) {
		String text = eventName + " " + (parameters == null || !parameters.IsInitialized() ? "{}" : String.valueOf(parameters.getObject()));
		getObject().add(text);
		BA.Log("Analytics event: " + text);
	}
}
