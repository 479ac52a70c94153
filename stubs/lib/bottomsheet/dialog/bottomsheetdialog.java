// Stand-in for the bottomsheetdialog library class (lib.bottomsheet.dialog), written from its callers in this tree.
package lib.bottomsheet.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * A sheet at the bottom of the screen: _initialize shows a dialog of the given height, full width,
 * and returns its panel, into which the caller loads a layout.
 */
public class bottomsheetdialog {
	private Dialog dialog;

	/**
	 * Shows a new sheet (closing the previous one of this object) and returns its panel.
	 * cancelable: the back key closes it; cancelOnTouchOutside: a tap above it closes it.
	 */
	public PanelWrapper _initialize(BA ba, int height, boolean cancelable, boolean cancelOnTouchOutside) {
		_dismiss();
		android.content.Context ctx = ba.activity != null ? ba.activity : ba.context;
		int width = ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth()
				: ctx.getResources().getDisplayMetrics().widthPixels;
		BALayout root = new BALayout(ctx);
		BALayout panel = new BALayout(ctx);
		root.addView(panel, new BALayout.LayoutParams(0, 0, width, height));
		dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root, new ViewGroup.LayoutParams(width, height));
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		Window w = dialog.getWindow();
		if (w != null) {
			w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			w.setGravity(Gravity.BOTTOM);
			w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
		}
		dialog.show();
		return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), panel);
	}

	/** Closes the sheet (shown or hidden); nothing happens when none is open. */
	public void _dismiss() {
		if (dialog != null) {
			Dialog d = dialog;
			dialog = null;
			d.dismiss();
		}
	}

	/** Hides the sheet without closing it. */
	public void _hide() {
		if (dialog != null)
			dialog.hide();
	}
}
