// Stand-in for the BClipboard library (b4a.util), written from its callers in this tree.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

/** Plain text on the system clipboard. */
public class BClipboard {
	private static ClipboardManager manager(BA ba) {
		return (ClipboardManager) ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	public static void setText(BA ba, String text) {
		manager(ba).setPrimaryClip(ClipData.newPlainText("text", text));
	}
}
