// Stand-in for the B4A runtime's ImageViewWrapper (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

/** An ImageView; Bitmap sets the shown bitmap. */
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

	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}
}
