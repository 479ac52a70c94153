// Stand-in for the B4A runtime's ColorDrawable (anywheresoftware.b4a.objects.drawable), written from its callers in this tree.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import anywheresoftware.b4a.AbsObjectWrapper;

/** A solid color with rounded corners and an optional border, as a GradientDrawable. */
public class ColorDrawable extends AbsObjectWrapper<Drawable> {
	public void Initialize(int color, int cornerRadius) {
		Initialize2(color, cornerRadius, 0, 0);
	}

	public void Initialize2(int color, int cornerRadius, int borderWidth, int borderColor) {
		GradientDrawable g = new GradientDrawable();
		g.setShape(GradientDrawable.RECTANGLE);
		g.setColor(color);
		g.setCornerRadius(cornerRadius);
		if (borderWidth > 0)
			g.setStroke(borderWidth, borderColor);
		setObject(g);
	}
}
