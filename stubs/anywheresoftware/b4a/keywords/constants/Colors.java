// Stand-in for the B4A runtime's Colors (anywheresoftware.b4a.keywords.constants), written from its callers in this tree.
package anywheresoftware.b4a.keywords.constants;

/** Color constants and builders; a color is an ARGB int as Android uses. */
public class Colors {
	public static final int Black = android.graphics.Color.BLACK;
	public static final int White = android.graphics.Color.WHITE;
	public static final int Red = android.graphics.Color.RED;
	public static final int DarkGray = android.graphics.Color.DKGRAY;
	public static final int LightGray = android.graphics.Color.LTGRAY;

	public static int ARGB(int alpha, int r, int g, int b) {
		return android.graphics.Color.argb(alpha, r, g, b);
	}

	public static int RGB(int r, int g, int b) {
		return android.graphics.Color.rgb(r, g, b);
	}
}
