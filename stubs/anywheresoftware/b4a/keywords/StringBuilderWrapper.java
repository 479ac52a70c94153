// Stand-in for the B4A runtime's StringBuilderWrapper (anywheresoftware.b4a.keywords), written from its callers in this tree.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps a java.lang.StringBuilder. */
public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
	public void Initialize() {
		setObject(new StringBuilder());
	}

	public StringBuilderWrapper Append(String text) {
		getObject().append(text);
		return this;
	}

	public int getLength() {
		return getObject().length();
	}

	public String ToString() {
		return getObject().toString();
	}
}
