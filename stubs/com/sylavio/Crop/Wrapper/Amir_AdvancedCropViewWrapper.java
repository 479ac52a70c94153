// Stand-in for the sylavio crop library's Amir_AdvancedCropViewWrapper (com.sylavio.Crop.Wrapper), written from its callers in this tree.
package com.sylavio.Crop.Wrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * A crop view: shows a bitmap turned by a rotation, with a centred crop frame of the chosen aspect
 * ratio over it; getResult returns the rotated bitmap cut to that frame.
 */
public class Amir_AdvancedCropViewWrapper extends ViewWrapper<Amir_AdvancedCropViewWrapper.CropView> {

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new CropView(contextOf(ba)));
		super.innerInitialize(ba, eventName, true);
	}

	/**
	 * The image to crop, turned by degrees; guidelines draws the thirds inside the frame and
	 * overlay darkens what lies outside it.
	 */
	public void SetBitmap(Bitmap bitmap, int degrees, boolean guidelines, boolean overlay) {
		getObject().setSource(bitmap, degrees, guidelines, overlay);
	}

	/** 0 free (the whole image), 1 square, 2 4:3, 3 16:9, 4 3:4, 5 9:16. */
	public void setAspectRatioType(int type) {
		getObject().setAspect(type);
	}

	/** Turns the image (degrees, clockwise). */
	public void setRotation(float degrees) {
		getObject().setImageRotation(degrees);
	}

	/** The image turned by the rotation and cut to the centred frame of the aspect ratio. */
	public Bitmap getResult() {
		return getObject().crop();
	}

	public static class CropView extends ImageView {
		private final Paint dim = new Paint();
		private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
		private Bitmap source;
		private float rotation;
		private float ratio;
		private boolean guidelines = true, overlay = true;

		public CropView(Context context) {
			super(context);
			setScaleType(ScaleType.MATRIX);
			dim.setColor(0x99000000);
			line.setColor(Color.WHITE);
			line.setStyle(Paint.Style.STROKE);
			line.setStrokeWidth(context.getResources().getDisplayMetrics().density);
		}

		void setSource(Bitmap b, int degrees, boolean guidelines, boolean overlay) {
			source = b;
			rotation = degrees;
			this.guidelines = guidelines;
			this.overlay = overlay;
			setImageBitmap(b);
			updateMatrix();
		}

		void setAspect(int type) {
			switch (type) {
			case 1: ratio = 1f; break;
			case 2: ratio = 4f / 3f; break;
			case 3: ratio = 16f / 9f; break;
			case 4: ratio = 3f / 4f; break;
			case 5: ratio = 9f / 16f; break;
			default: ratio = 0;
			}
			invalidate();
		}

		void setImageRotation(float degrees) {
			rotation = degrees;
			updateMatrix();
		}

		/** The bounds of the turned bitmap, around (0, 0). */
		private RectF turnedBounds() {
			Matrix m = new Matrix();
			m.setRotate(rotation);
			RectF r = new RectF(-source.getWidth() / 2f, -source.getHeight() / 2f, source.getWidth() / 2f,
					source.getHeight() / 2f);
			m.mapRect(r);
			return r;
		}

		private float fitScale() {
			RectF r = turnedBounds();
			return Math.min(getWidth() / r.width(), getHeight() / r.height());
		}

		private void updateMatrix() {
			if (source != null && getWidth() > 0 && getHeight() > 0) {
				Matrix m = new Matrix();
				m.setTranslate(-source.getWidth() / 2f, -source.getHeight() / 2f);
				m.postRotate(rotation);
				float s = fitScale();
				m.postScale(s, s);
				m.postTranslate(getWidth() / 2f, getHeight() / 2f);
				setImageMatrix(m);
			}
			invalidate();
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			updateMatrix();
		}

		/** The largest rectangle of the ratio centred in a w x h area (all of it when free). */
		private RectF frame(float w, float h) {
			float cw = w, ch = h;
			if (ratio > 0) {
				ch = cw / ratio;
				if (ch > h) {
					ch = h;
					cw = ch * ratio;
				}
			}
			return new RectF((w - cw) / 2f, (h - ch) / 2f, (w + cw) / 2f, (h + ch) / 2f);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (source == null || getWidth() == 0)
				return;
			RectF shown = turnedBounds();
			float s = fitScale();
			float sw = shown.width() * s, sh = shown.height() * s;
			RectF f = frame(sw, sh);
			f.offset((getWidth() - sw) / 2f, (getHeight() - sh) / 2f);
			if (overlay) {
				canvas.drawRect(0, 0, getWidth(), f.top, dim);
				canvas.drawRect(0, f.bottom, getWidth(), getHeight(), dim);
				canvas.drawRect(0, f.top, f.left, f.bottom, dim);
				canvas.drawRect(f.right, f.top, getWidth(), f.bottom, dim);
			}
			canvas.drawRect(f, line);
			if (guidelines) {
				for (int i = 1; i < 3; i++) {
					float x = f.left + f.width() * i / 3f, y = f.top + f.height() * i / 3f;
					canvas.drawLine(x, f.top, x, f.bottom, line);
					canvas.drawLine(f.left, y, f.right, y, line);
				}
			}
		}

		Bitmap crop() {
			if (source == null)
				return null;
			Matrix m = new Matrix();
			m.setRotate(rotation);
			Bitmap turned = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
			RectF f = frame(turned.getWidth(), turned.getHeight());
			int x = Math.round(f.left), y = Math.round(f.top);
			int w = Math.max(1, Math.min(turned.getWidth() - x, Math.round(f.width())));
			int h = Math.max(1, Math.min(turned.getHeight() - y, Math.round(f.height())));
			return Bitmap.createBitmap(turned, x, y, w, h);
		}
	}
}
