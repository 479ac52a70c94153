// Stand-in for the Hitex_CardView library wrapper (ir.cardview), written from its callers in this tree.
package ir.cardview;

import com.card.CustomCardView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/** Wraps a CustomCardView: a rounded, raised card whose content goes in getPanel(); raises {@code <ev>_Click}. */
public class Hitex_CardView extends ViewWrapper<CustomCardView> {

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new CustomCardView(contextOf(ba)));
		super.innerInitialize(ba, eventName, true);
	}

	/** The panel inside the card. */
	public PanelWrapper getPanel() {
		return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getPanel());
	}

	public void setRadius(float radius) {
		getObject().setRadius(radius);
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public void setMaxElevation(float maxElevation) {
		getObject().setMaxElevation(maxElevation);
	}
}
