// Stand-in for the B4A runtime's ConcreteViewWrapper (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;

/** A wrapper over any view (B4A's View type). */
public class ConcreteViewWrapper extends ViewWrapper<View> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new View(contextOf(ba)));
		super.innerInitialize(ba, eventName, keepOldObject);
	}
}
