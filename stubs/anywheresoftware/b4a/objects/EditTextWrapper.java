// Stand-in for the B4A runtime's EditTextWrapper (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/**
 * An EditText. Raises <event>_textchanged(old, new), <event>_enterpressed and
 * <event>_focuschanged(hasFocus) when the module has those subs.
 */
public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			EditText e = new EditText(contextOf(ba));
			e.setSingleLine(true);
			setObject(e);
		}
		super.innerInitialize(ba, eventName, keepOldObject);
		final String ev = this.eventName;
		if (ev.length() == 0)
			return;
		final EditText e = getObject();
		if (ba.subExists(ev + "_textchanged")) {
			e.addTextChangedListener(new TextWatcher() {
				private String old = "";

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEventFromUI(e, ev + "_textchanged", old, s.toString());
				}
			});
		}
		if (ba.subExists(ev + "_enterpressed")) {
			e.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (event != null && event.getAction() != KeyEvent.ACTION_DOWN)
						return true;
					ba.raiseEventFromUI(e, ev + "_enterpressed");
					return false;
				}
			});
		}
		if (ba.subExists(ev + "_focuschanged")) {
			e.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					ba.raiseEventFromUI(e, ev + "_focuschanged", hasFocus);
				}
			});
		}
	}

	public String getHint() {
		CharSequence h = getObject().getHint();
		return h == null ? "" : h.toString();
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void SelectAll() {
		getObject().selectAll();
	}
}
