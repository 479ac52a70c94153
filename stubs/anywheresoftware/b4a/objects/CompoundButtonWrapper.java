// Stand-in for the B4A runtime's CompoundButtonWrapper and its RadioButton wrapper (anywheresoftware.b4a.objects), written from their callers in this tree.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import anywheresoftware.b4a.BA;

/**
 * A check box, radio button or toggle button. Raises <event>_checkedchange(checked). Radio buttons
 * that share a parent panel form one group: checking one unchecks the others.
 */
public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final String sub = this.eventName + "_checkedchange";
		final boolean raise = this.eventName.length() > 0 && ba.subExists(sub);
		getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton b, boolean checked) {
				if (checked && b instanceof RadioButton && b.getParent() instanceof ViewGroup && !(b.getParent() instanceof RadioGroup)) {
					ViewGroup g = (ViewGroup) b.getParent();
					for (int i = 0; i < g.getChildCount(); i++) {
						View c = g.getChildAt(i);
						if (c != b && c instanceof RadioButton)
							((RadioButton) c).setChecked(false);
					}
				}
				if (raise)
					ba.raiseEventFromUI(b, sub, checked);
			}
		});
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
			if (!keepOldObject)
				setObject(new RadioButton(contextOf(ba)));
			super.innerInitialize(ba, eventName, keepOldObject);
		}
	}
}
