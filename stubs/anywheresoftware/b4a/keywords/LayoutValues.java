// Stand-in for the B4A runtime's LayoutValues (anywheresoftware.b4a.keywords), written from its callers in this tree.
package anywheresoftware.b4a.keywords;

/** The size (pixels) and scale (pixels per dip) of the place a layout was loaded into. */
public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;

	public LayoutValues() {
	}

	public LayoutValues(int width, int height, float scale) {
		Width = width;
		Height = height;
		Scale = scale;
	}

	@Override
	public String toString() {
		return Width + " x " + Height + ", scale = " + Scale;
	}
}
