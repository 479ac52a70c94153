// Stand-in for the B4A runtime's ImageViewWrapper (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

/** An ImageView; Bitmap sets or reads the shown bitmap. */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			ImageView v = new ImageView(contextOf(ba));
			v.setScaleType(ImageView.ScaleType.FIT_XY);
			setObject(v);
		}
		super.innerInitialize(ba, eventName, keepOldObject);
	}

	public Bitmap getBitmap() {
		Drawable d = getObject().getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}

	/** Gravity.FILL stretches the image over the view, Gravity.CENTER shows it unscaled in the middle. */
	public int getGravity() {
		ImageView.ScaleType t = getObject().getScaleType();
		return t == ImageView.ScaleType.FIT_XY ? Gravity.FILL : t == ImageView.ScaleType.CENTER ? Gravity.CENTER : Gravity.NO_GRAVITY;
	}

	public void setGravity(int gravity) {
		getObject().setScaleType(gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY
				: gravity == Gravity.CENTER ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
	}
}
