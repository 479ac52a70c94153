// Stand-in for the sylavio custom-toast library class (ir.sylavio.toast), written from its callers in this tree.
package ir.sylavio.toast;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** A real android.widget.Toast that shows a view of the caller's. */
public class Custom {
	private Toast toast;

	public int LENGTH_LONG() {
		return Toast.LENGTH_LONG;
	}

	public Custom CreateNew(BA ba) {
		Context c = ba.context != null ? ba.context.getApplicationContext() : BA.applicationContext;
		toast = new Toast(c);
		return this;
	}

	public Custom setDuration(int duration) {
		toast.setDuration(duration);
		return this;
	}

	/**
	 * The view to show. A B4A panel (an absolute layout) is put in a holder that takes the size of
	 * the panel's children, since the toast window sizes itself to its content.
	 */
	@SuppressWarnings("deprecation")
	public Custom setView(View view) {
		if (view instanceof BALayout) {
			if (view.getParent() instanceof ViewGroup)
				((ViewGroup) view.getParent()).removeView(view);
			ContentHost host = new ContentHost(view.getContext());
			host.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			view = host;
		}
		toast.setView(view);
		return this;
	}

	public void show() {
		toast.show();
	}

	/** Measures to the bounding box of its panel's children (placed by BALayout.LayoutParams). */
	static class ContentHost extends ViewGroup {
		ContentHost(Context c) {
			super(c);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int maxW = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
					: MeasureSpec.getSize(widthMeasureSpec);
			int maxH = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
					: MeasureSpec.getSize(heightMeasureSpec);
			int w = 0, h = 0;
			if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
				ViewGroup panel = (ViewGroup) getChildAt(0);
				for (int i = 0; i < panel.getChildCount(); i++) {
					View c = panel.getChildAt(i);
					ViewGroup.LayoutParams lp = c.getLayoutParams();
					if (lp == null || c.getVisibility() == GONE)
						continue;
					int left = lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : 0;
					int top = lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : 0;
					w = Math.max(w, lp.width >= 0 ? left + lp.width : maxW);
					h = Math.max(h, lp.height >= 0 ? top + lp.height : maxH);
				}
				w = Math.min(w, maxW);
				h = Math.min(h, maxH);
				panel.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			}
			setMeasuredDimension(w, h);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			if (getChildCount() > 0)
				getChildAt(0).layout(0, 0, r - l, b - t);
		}
	}
}
