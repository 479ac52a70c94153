// Stand-in for the B4A runtime: the state of modal dialogs that the activities clear on pause.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	/**
	 * Ignores onlyDialogs and closes no dialog, unlike B4A, which dismisses open dialogs.
	 */
	public static void dismiss(boolean onlyDialogs) {
		isDismissing = true;
	}
}
