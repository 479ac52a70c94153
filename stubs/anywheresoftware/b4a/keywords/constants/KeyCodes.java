// Stand-in for the B4A runtime's KeyCodes (anywheresoftware.b4a.keywords.constants), written from its callers in this tree.
package anywheresoftware.b4a.keywords.constants;

/** Key codes, the same numbers as android.view.KeyEvent. */
public class KeyCodes {
	public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
