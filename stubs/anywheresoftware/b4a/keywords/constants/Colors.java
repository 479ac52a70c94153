// Stand-in for the B4A runtime's Colors (anywheresoftware.b4a.keywords.constants), written from its callers in this tree.
package anywheresoftware.b4a.keywords.constants;

/** Color constants and builders; a color is an ARGB int as Android uses. */
public class Colors {
	public static final int Black = 0xFF000000;
	public static final int White = 0xFFFFFFFF;
	public static final int Red = 0xFFFF0000;
	public static final int DarkGray = 0xFF444444;
	public static final int LightGray = 0xFFCCCCCC;

	public static int ARGB(int alpha, int r, int g, int b) {
		return android.graphics.Color.argb(alpha, r, g, b);
	}

	public static int RGB(int r, int g, int b) {
		return android.graphics.Color.rgb(r, g, b);
	}
}
