// Stand-in for the B4A runtime's IME library class (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

/** The soft keyboard: show, hide, input filters and <event>_heightchanged(newHeight, oldHeight). */
public class IME {
	private String eventName = "";

	public void Initialize(String eventName) {
		this.eventName = eventName == null ? "" : eventName.toLowerCase(BA.cul);
	}

	private static InputMethodManager imm(Context c) {
		return (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** Hides the keyboard of the BA's activity. */
	public void HideKeyboard(BA ba) {
		BA a = ba.activity != null ? ba : ba.getActivityBA();
		if (a == null || a.activity == null)
			return;
		Activity act = a.activity;
		View v = act.getCurrentFocus();
		if (v == null)
			v = act.getWindow().getDecorView();
		imm(act).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public void ShowKeyboard(View view) {
		view.requestFocus();
		imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/** Limits the text of the EditText to maxLength characters (other filters stay). */
	public void SetLengthFilter(EditText editText, int maxLength) {
		ArrayList<InputFilter> filters = new ArrayList<InputFilter>();
		for (InputFilter f : editText.getFilters())
			if (!(f instanceof InputFilter.LengthFilter))
				filters.add(f);
		filters.add(new InputFilter.LengthFilter(maxLength));
		editText.setFilters(filters.toArray(new InputFilter[0]));
	}

	/** Lets only the accepted characters into the EditText and sets its keyboard type. */
	public void SetCustomFilter(EditText editText, int inputType, final String acceptedChars) {
		ArrayList<InputFilter> filters = new ArrayList<InputFilter>();
		for (InputFilter f : editText.getFilters())
			filters.add(f);
		filters.add(new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				StringBuilder sb = new StringBuilder();
				boolean changed = false;
				for (int i = start; i < end; i++) {
					char c = source.charAt(i);
					if (acceptedChars.indexOf(c) >= 0)
						sb.append(c);
					else
						changed = true;
				}
				return changed ? sb.toString() : null;
			}
		});
		editText.setFilters(filters.toArray(new InputFilter[0]));
		editText.setRawInputType(inputType);
	}

	/**
	 * Watches the height left to the activity's layout (the window's visible frame below the layout's
	 * top) and raises <event>_heightchanged(newHeight, oldHeight) when it changes, e.g. as the keyboard
	 * opens or closes.
	 */
	public void AddHeightChangedEvent(final BA ba) {
		final View root = ba.vg != null ? ba.vg : ba.getActivityBA().vg;
		final String sub = eventName + "_heightchanged";
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			private int last = -1;

			public void onGlobalLayout() {
				Rect r = new Rect();
				root.getWindowVisibleDisplayFrame(r);
				int[] loc = new int[2];
				root.getLocationOnScreen(loc);
				int h = r.bottom - loc[1];
				if (h <= 0)
					return;
				if (last >= 0 && h != last)
					ba.raiseEventFromUI(IME.this, sub, h, last);
				last = h;
			}
		});
	}
}
