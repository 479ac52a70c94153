// Stand-in for the LearnNet DotProgressBar library wrapper (ir.LearnNet.DotProgressBar), written from its callers in this tree.
package ir.LearnNet.DotProgressBar;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** A row of dots; a wave of colour (start colour to end colour) runs along them while the view shows. */
public class DotProgressBarWrapper extends ViewWrapper<DotProgressBarWrapper.DotView> {

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new DotView(contextOf(ba)));
		super.innerInitialize(ba, eventName, true);
	}

	public void setDotAmount(int amount) {
		getObject().setDotAmount(amount);
	}

	public void setStartColor(int color) {
		getObject().startColor = color;
		getObject().invalidate();
	}

	public void setEndColor(int color) {
		getObject().endColor = color;
		getObject().invalidate();
	}

	/** The time the wave takes from one dot to the next, in milliseconds. */
	public void setAnimationTime(long ms) {
		getObject().setAnimationTime(ms);
	}

	public static class DotView extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final ArgbEvaluator argb = new ArgbEvaluator();
		private int dots = 5;
		int startColor = 0xffeeeeee, endColor = 0xff888888;
		private long stepMs = 300;
		private float phase;
		private ValueAnimator animator;

		public DotView(Context context) {
			super(context);
		}

		void setDotAmount(int n) {
			dots = Math.max(1, n);
			restart();
		}

		void setAnimationTime(long ms) {
			stepMs = Math.max(1, ms);
			restart();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int w = getWidth(), h = getHeight();
			if (w <= 0 || h <= 0)
				return;
			float slot = (float) w / dots;
			float r = Math.min(slot, h) / 2f * 0.6f;
			for (int i = 0; i < dots; i++) {
				float d = Math.abs(phase - i);
				d = Math.min(d, dots - d);
				float f = Math.max(0f, 1f - d);
				paint.setColor((Integer) argb.evaluate(f, startColor, endColor));
				canvas.drawCircle(slot * i + slot / 2f, h / 2f, r * (0.75f + 0.25f * f), paint);
			}
		}

		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			restart();
		}

		@Override
		protected void onDetachedFromWindow() {
			stop();
			super.onDetachedFromWindow();
		}

		@Override
		public void onVisibilityAggregated(boolean isVisible) {
			super.onVisibilityAggregated(isVisible);
			if (isVisible)
				restart();
			else
				stop();
		}

		private void stop() {
			if (animator != null) {
				animator.cancel();
				animator = null;
			}
		}

		/** Runs the wave only while the view is attached and shown. */
		private void restart() {
			stop();
			if (!isAttachedToWindow() || !isShown())
				return;
			animator = ValueAnimator.ofFloat(0f, dots);
			animator.setDuration(stepMs * dots);
			animator.setInterpolator(new LinearInterpolator());
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.addUpdateListener(a -> {
				phase = (Float) a.getAnimatedValue();
				invalidate();
			});
			animator.start();
		}
	}
}
