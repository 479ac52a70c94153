// Stand-in for the "recognize" B4A class library (b4a.select.recognize), written from its callers in this tree.
package b4a.select;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/** Tells whether a text is written in Persian letters only. */
public class recognize extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "b4a.select.recognize");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String _class_globals() throws Exception {
		return "";
	}

	public String _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return "";
	}

	/**
	 * True when every character is a Persian/Arabic letter or sign (U+0600 to U+06FF), a
	 * zero-width non-joiner (U+200C) or white space, and the text holds at least one letter.
	 */
	public boolean _checkfarsicharecter(String _text) throws Exception {
		boolean letter = false;
		for (int i = 0; i < _text.length(); i++) {
			char c = _text.charAt(i);
			if (c >= '\u0600' && c <= '\u06ff')
				letter = true;
			else if (c != '\u200c' && !Character.isWhitespace(c))
				return false;
		}
		return letter;
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
