// Stand-in for the B4A runtime's ActivityWrapper (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

/** The activity's root layout (ba.vg) and the activity-wide members the modules call. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		setObject(ba.vg);
		innerInitialize(ba, eventName, true);
		hookTouch();
	}

	public LayoutValues LoadLayout(String layoutFile, BA ba) {
		try {
			return LayoutBuilder.loadLayout(layoutFile, ba, getObject());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	/** The intent that started the activity. */
	public IntentWrapper GetStartingIntent() {
		IntentWrapper w = new IntentWrapper();
		w.setObject(ba.activity.getIntent());
		return w;
	}
}
