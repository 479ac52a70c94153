// Stand-in for the B4A runtime's IntentWrapper (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.ObjectWrapper;

import java.io.Serializable;

/** Wraps an android.content.Intent. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
	/** An intent with the given action (may be empty) and data URI (empty for none). */
	public void Initialize(String action, String uri) {
		Intent i = new Intent(action == null || action.length() == 0 ? null : action);
		if (uri != null && uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}

	/** "package/class" or "package/.relativeClass". */
	public void SetComponent(String component) {
		ComponentName c = ComponentName.unflattenFromString(component);
		if (c == null)
			throw new IllegalArgumentException("Invalid component: " + component);
		getObject().setComponent(c);
	}

	/** Puts an extra of the value's own type (strings, numbers, booleans, parcelables, serializables). */
	public void PutExtra(String name, Object value) {
		if (value instanceof ObjectWrapper)
			value = ((ObjectWrapper<?>) value).getObject();
		Intent i = getObject();
		if (value == null) i.putExtra(name, (String) null);
		else if (value instanceof String) i.putExtra(name, (String) value);
		else if (value instanceof CharSequence) i.putExtra(name, (CharSequence) value);
		else if (value instanceof Integer) i.putExtra(name, (Integer) value);
		else if (value instanceof Long) i.putExtra(name, (Long) value);
		else if (value instanceof Double) i.putExtra(name, (Double) value);
		else if (value instanceof Float) i.putExtra(name, (Float) value);
		else if (value instanceof Short) i.putExtra(name, (Short) value);
		else if (value instanceof Byte) i.putExtra(name, (Byte) value);
		else if (value instanceof Character) i.putExtra(name, (Character) value);
		else if (value instanceof Boolean) i.putExtra(name, (Boolean) value);
		else if (value instanceof Bundle) i.putExtra(name, (Bundle) value);
		else if (value instanceof Parcelable) i.putExtra(name, (Parcelable) value);
		else if (value instanceof String[]) i.putExtra(name, (String[]) value);
		else if (value instanceof int[]) i.putExtra(name, (int[]) value);
		else if (value instanceof byte[]) i.putExtra(name, (byte[]) value);
		else if (value instanceof Serializable) i.putExtra(name, (Serializable) value);
		else i.putExtra(name, String.valueOf(value));
	}

	@SuppressWarnings("deprecation")
	public Object GetExtra(String name) {
		Bundle b = getObject().getExtras();
		return b == null ? null : b.get(name);
	}

	public boolean HasExtra(String name) {
		return getObject().hasExtra(name);
	}

	/** The extras as text, or "" when the intent has none. */
	public String ExtrasToString() {
		Bundle b = getObject().getExtras();
		if (b == null || b.isEmpty())
			return "";
		return b.toString();
	}

	/** Replaces the intent with a chooser that offers it, under the given title. */
	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}
}
