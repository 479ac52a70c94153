// Stand-in for the B4A runtime's Gravity (anywheresoftware.b4a.keywords.constants), written from its callers in this tree.
package anywheresoftware.b4a.keywords.constants;

/** Gravity values, the same numbers as android.view.Gravity. */
public class Gravity {
	public static final int CENTER = android.view.Gravity.CENTER;
	public static final int RIGHT = android.view.Gravity.RIGHT;
	public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
}
