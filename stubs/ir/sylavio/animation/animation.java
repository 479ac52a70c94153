// Stand-in for the sylavio animation library class (ir.sylavio.animation), written from its callers in this tree.
package ir.sylavio.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Plays a named entrance/attention effect on a view with property animators:
 * {@code initialize(getAnimations().Shake())}, then {@code duration}, {@code repeat},
 * {@code repeatMode} and {@code play(view)}.
 */
public class animation {
	private Technique technique;
	private long duration = 1000;
	private int repeatCount;
	private int repeatMode = ValueAnimator.RESTART;

	/** Builds the animators of an effect for one view. */
	public interface Technique {
		ArrayList<ObjectAnimator> build(View v);
	}

	public Techniques getAnimations() {
		return new Techniques();
	}

	public void initialize(Technique technique) {
		this.technique = technique;
	}

	public void duration(long ms) {
		this.duration = ms;
	}

	/** Extra runs after the first; -1 repeats for ever. */
	public void repeat(int count) {
		this.repeatCount = count;
	}

	/** ValueAnimator.REVERSE (2) plays back and forth; anything else restarts. */
	public void repeatMode(int mode) {
		this.repeatMode = mode == ValueAnimator.REVERSE ? ValueAnimator.REVERSE : ValueAnimator.RESTART;
	}

	public Animator play(View view) {
		if (technique == null)
			throw new RuntimeException("animation is not initialized.");
		ArrayList<ObjectAnimator> parts = technique.build(view);
		for (ObjectAnimator a : parts) {
			a.setRepeatCount(repeatCount < 0 ? ValueAnimator.INFINITE : repeatCount);
			a.setRepeatMode(repeatMode);
		}
		AnimatorSet set = new AnimatorSet();
		set.playTogether(new ArrayList<Animator>(parts));
		set.setDuration(duration);
		set.setTarget(view);
		set.start();
		return set;
	}

	private static ObjectAnimator of(View v, String property, float... values) {
		return ObjectAnimator.ofFloat(v, property, values);
	}

	private static ArrayList<ObjectAnimator> list(ObjectAnimator... parts) {
		ArrayList<ObjectAnimator> l = new ArrayList<ObjectAnimator>();
		for (ObjectAnimator p : parts)
			l.add(p);
		return l;
	}

	/** A distance to slide in from: the view's size, else its set size, else the screen's. */
	private static float width(View v) {
		if (v.getWidth() > 0)
			return v.getWidth();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp != null && lp.width > 0)
			return lp.width;
		return v.getResources().getDisplayMetrics().widthPixels;
	}

	private static float height(View v) {
		if (v.getHeight() > 0)
			return v.getHeight();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp != null && lp.height > 0)
			return lp.height;
		return v.getResources().getDisplayMetrics().heightPixels;
	}

	/** The effects by name. */
	public static class Techniques {
		/** Fades in while shrinking from 1.5 times to the normal size. */
		public Technique Landing() {
			return v -> list(of(v, "scaleX", 1.5f, 1f), of(v, "scaleY", 1.5f, 1f), of(v, "alpha", 0f, 1f));
		}

		/** Grows from small while rising from below. */
		public Technique ZoomInUp() {
			return v -> list(of(v, "scaleX", 0.1f, 0.475f, 1f), of(v, "scaleY", 0.1f, 0.475f, 1f),
					of(v, "translationY", height(v) / 2, -20f, 0f), of(v, "alpha", 0f, 1f, 1f));
		}

		/** Swells a little and back. */
		public Technique Pulse() {
			return v -> list(of(v, "scaleX", 1f, 1.1f, 1f), of(v, "scaleY", 1f, 1.1f, 1f));
		}

		/** Shakes sideways. */
		public Technique Shake() {
			return v -> {
				float d = v.getResources().getDisplayMetrics().density;
				return list(of(v, "translationX", 0, 25 * d, -25 * d, 25 * d, -25 * d, 15 * d, -15 * d, 6 * d, -6 * d, 0));
			};
		}

		/** Slides in from below. */
		public Technique SlideInUp() {
			return v -> list(of(v, "translationY", height(v), 0f), of(v, "alpha", 0f, 1f));
		}

		/** Slides in from above. */
		public Technique SlideInDown() {
			return v -> list(of(v, "translationY", -height(v), 0f), of(v, "alpha", 0f, 1f));
		}

		/** Slides in from the left. */
		public Technique SlideInLeft() {
			return v -> list(of(v, "translationX", -width(v), 0f), of(v, "alpha", 0f, 1f));
		}

		/** Slides in from the right. */
		public Technique SlideInRight() {
			return v -> list(of(v, "translationX", width(v), 0f), of(v, "alpha", 0f, 1f));
		}

		/** Comes in from the left, overshoots and settles. */
		public Technique BounceInLeft() {
			return v -> list(of(v, "translationX", -width(v), 30f, -10f, 0f), of(v, "alpha", 0f, 1f, 1f, 1f));
		}

		/** Comes in from the right, overshoots and settles. */
		public Technique BounceInRight() {
			return v -> list(of(v, "translationX", width(v), -30f, 10f, 0f), of(v, "alpha", 0f, 1f, 1f, 1f));
		}
	}
}
