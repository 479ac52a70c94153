// Stand-in for the B4A runtime's B4AApplication (anywheresoftware.b4a.keywords), written from its callers in this tree.
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** Facts about the running app, read from its package. */
public class B4AApplication {
	public static String getPackageName() {
		return BA.applicationContext.getPackageName();
	}

	@SuppressWarnings("deprecation")
	public static int getVersionCode() {
		try {
			return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The app's icon as a bitmap. */
	public static CanvasWrapper.BitmapWrapper getIcon() {
		Drawable d = BA.applicationContext.getPackageManager().getApplicationIcon(BA.applicationContext.getApplicationInfo());
		Bitmap bmp;
		if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
			bmp = ((BitmapDrawable) d).getBitmap();
		} else {
			int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 48;
			int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 48;
			bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bmp);
			d.setBounds(0, 0, w, h);
			d.draw(c);
		}
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(bmp);
		return b;
	}
}
