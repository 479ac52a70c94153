// Stand-in for the B4A runtime's ProgressBarWrapper (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;

/** A horizontal ProgressBar, 0 to 100. */
public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			ProgressBar p = new ProgressBar(contextOf(ba), null, android.R.attr.progressBarStyleHorizontal);
			p.setMax(100);
			setObject(p);
		}
		super.innerInitialize(ba, eventName, keepOldObject);
	}

	public void setProgress(int progress) {
		getObject().setProgress(progress);
	}
}
