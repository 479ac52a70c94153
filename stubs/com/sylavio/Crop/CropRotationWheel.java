// Stand-in for the sylavio crop library's rotation wheel view (com.sylavio.Crop), written from its callers in this tree.
package com.sylavio.Crop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import anywheresoftware.b4a.BALayout;

/**
 * A horizontal dial of tick marks: dragging it sideways turns a rotation between -45 and 45
 * degrees, reported to a listener (start, each change, end, and the shown degree text).
 */
public class CropRotationWheel extends android.view.View {
	public static final float MAX_ANGLE = 45f;

	public interface RotationWheelListener {
		void onStart();

		void onChange(float rotation);

		void onEnd(float rotationDegree);

		void onTextChange(float textZoom);
	}

	private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private RotationWheelListener listener;
	private float rotation;
	private float lastX;
	private int shownDegree;

	/** A wheel placed at x, y with the given size (pixels) in an absolute layout. */
	public CropRotationWheel(Context context, int x, int y, int width, int height) {
		super(context);
		density = context.getResources().getDisplayMetrics().density;
		setLayoutParams(new BALayout.LayoutParams(x, y, width, height));
		tickPaint.setColor(0xff999999);
		tickPaint.setStrokeWidth(density);
		centerPaint.setColor(0xff51bdf3);
		centerPaint.setStrokeWidth(2 * density);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(12 * density);
	}

	public void setListener(RotationWheelListener listener) {
		this.listener = listener;
	}

	/** Back to 0 degrees. */
	public void reset() {
		setRotation(0, false);
	}

	/** Sets the wheel's angle, optionally animated; the listener is not told. */
	public void setRotation(float degrees, boolean animate) {
		final float target = clamp(degrees);
		if (!animate) {
			rotation = target;
			invalidate();
			return;
		}
		ValueAnimator a = ValueAnimator.ofFloat(rotation, target);
		a.setDuration(200);
		a.addUpdateListener(v -> {
			rotation = (Float) v.getAnimatedValue();
			invalidate();
		});
		a.start();
	}

	private static float clamp(float d) {
		return Math.max(-MAX_ANGLE, Math.min(MAX_ANGLE, d));
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = e.getX();
			if (listener != null)
				listener.onStart();
			return true;
		case MotionEvent.ACTION_MOVE: {
			float dx = e.getX() - lastX;
			lastX = e.getX();
			float next = clamp(rotation - dx / (6 * density));
			if (next != rotation) {
				rotation = next;
				invalidate();
				if (listener != null) {
					listener.onChange(rotation);
					int deg = Math.round(rotation);
					if (deg != shownDegree) {
						shownDegree = deg;
						listener.onTextChange(deg);
					}
				}
			}
			return true;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (listener != null)
				listener.onEnd(rotation);
			return true;
		}
		return super.onTouchEvent(e);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		float cx = w / 2f, step = 6 * density;
		int first = (int) Math.floor(rotation) - (int) (cx / step) - 1;
		for (int i = first; i <= first + (int) (w / step) + 2; i++) {
			float x = cx + (i - rotation) * step;
			if (x < 0 || x > w)
				continue;
			float len = i % 5 == 0 ? h / 3f : h / 5f;
			canvas.drawLine(x, h / 2f - len / 2f, x, h / 2f + len / 2f, tickPaint);
		}
		canvas.drawLine(cx, h / 4f, cx, h * 3 / 4f, centerPaint);
		canvas.drawText(Math.round(rotation) + "°", cx, textPaint.getTextSize(), textPaint);
	}
}
