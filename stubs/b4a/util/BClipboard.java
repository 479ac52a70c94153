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

	public static String getText(BA ba) {
		ClipData clip = manager(ba).getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0)
			return "";
		CharSequence s = clip.getItemAt(0).coerceToText(ba.context);
		return s == null ? "" : s.toString();
	}
}
