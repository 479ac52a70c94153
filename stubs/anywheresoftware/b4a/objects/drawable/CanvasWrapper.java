// Stand-in for the B4A runtime's CanvasWrapper and its BitmapWrapper (anywheresoftware.b4a.objects.drawable), written from its callers in this tree.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * A canvas for a view. The tree only measures text with it, so Initialize(View) takes the view's
 * text scale and leaves the view (and its background) as it is.
 */
public class CanvasWrapper {
	private float scale = 1;

	public void Initialize(View view) {
		// Only the text scale is read here; B4A's Canvas.Initialize(View) instead draws the view's
		// current background into a bitmap and sets that bitmap as the view's background, so later
		// drawing shows on the view.
		scale = view.getResources().getDisplayMetrics().scaledDensity;
	}

	/** The width in pixels of the text drawn with the typeface at textSize (in the unit of Label.TextSize). */
	public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(typeface);
		p.setTextSize(textSize * scale);
		return p.measureText(text);
	}

	/** Wraps an android Bitmap; loads it from a file (dir as File uses them). */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) {
			setObject(decode(dir, fileName, null));
		}

		/** Loads the bitmap subsampled so that it stays about the given size or larger. */
		public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			decode(dir, fileName, o);
			int sample = 1;
			while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
				sample *= 2;
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = sample;
			setObject(decode(dir, fileName, o2));
		}

		/** Loads the bitmap and scales it to width x height (within them when keepRatio). */
		public void InitializeResize(String dir, String fileName, int width, int height, boolean keepRatio) {
			InitializeSample(dir, fileName, width, height);
			setObject(scaled(getObject(), width, height, keepRatio));
		}

		/** Decodes the file; failures are thrown unchecked, as callers run in generated try blocks. */
		private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) {
			try {
				InputStream in = File.OpenInput(dir, fileName).getObject();
				try {
					Bitmap b = BitmapFactory.decodeStream(in, null, o);
					if (b == null && (o == null || !o.inJustDecodeBounds))
						throw new IOException("Error loading bitmap: " + fileName);
					return b;
				} finally {
					in.close();
				}
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		private static Bitmap scaled(Bitmap b, float width, float height, boolean keepRatio) {
			if (keepRatio) {
				float r = Math.min(width / b.getWidth(), height / b.getHeight());
				width = b.getWidth() * r;
				height = b.getHeight() * r;
			}
			return Bitmap.createScaledBitmap(b, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true);
		}

		/** A new bitmap: this one turned by degrees (clockwise). */
		public BitmapWrapper Rotate(float degrees) {
			Matrix m = new Matrix();
			m.postRotate(degrees);
			Bitmap b = getObject();
			BitmapWrapper w = new BitmapWrapper();
			w.setObject(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
			return w;
		}

		/** A new bitmap scaled to width x height (fitting within them when keepAspectRatio). */
		public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
			BitmapWrapper w = new BitmapWrapper();
			w.setObject(scaled(getObject(), width, height, keepAspectRatio));
			return w;
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
			try {
				out.flush();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
