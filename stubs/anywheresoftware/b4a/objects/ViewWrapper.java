// Stand-in for the B4A runtime's ViewWrapper (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** The members every view has: tag, position and size (through its BALayout.LayoutParams), events. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName == null ? "" : eventName.toLowerCase(BA.cul), false);
	}

	/**
	 * Subclasses create their native view here when !keepOldObject and then call this, which hooks the
	 * click and long-click events (when the module has such subs). The layout loader calls it with
	 * keepOldObject=true on a view it created.
	 */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName == null ? "" : eventName.toLowerCase(BA.cul);
		final View v = getObject();
		if (this.eventName.length() == 0)
			return;
		if (ba.subExists(this.eventName + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEventFromUI(view, ViewWrapper.this.eventName + "_click");
				}
			});
		}
		if (ba.subExists(this.eventName + "_longclick")) {
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEventFromUI(view, ViewWrapper.this.eventName + "_longclick");
					return true;
				}
			});
		}
	}

	/** Raises <event>_touch(action, x, y) when the module has that sub; the sub's Boolean result (default true) consumes the touch. */
	protected void hookTouch() {
		final String sub = eventName + "_touch";
		if (eventName.length() == 0 || !ba.subExists(sub))
			return;
		final BA b = ba;
		getObject().setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, android.view.MotionEvent e) {
				Object r = b.raiseEventFromUI(view, sub, e.getAction(), e.getX(), e.getY());
				return r instanceof Boolean ? (Boolean) r : true;
			}
		});
	}

	/** The context views are created with: the activity when there is one. */
	protected static Context contextOf(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		BA a = ba.getActivityBA();
		if (a != null && a.activity != null)
			return a.activity;
		return ba.context;
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	// ---- position and size (pixels), kept in the view's layout params ----

	private ViewGroup.LayoutParams params() {
		View v = getObject();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null) {
			lp = new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			v.setLayoutParams(lp);
		}
		return lp;
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return ((BALayout.LayoutParams) lp).left;
		if (lp instanceof ViewGroup.MarginLayoutParams)
			return ((ViewGroup.MarginLayoutParams) lp).leftMargin;
		return getObject().getLeft();
	}

	public void setLeft(int left) {
		ViewGroup.LayoutParams lp = params();
		if (lp instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) lp).left = left;
		else if (lp instanceof ViewGroup.MarginLayoutParams)
			((ViewGroup.MarginLayoutParams) lp).leftMargin = left;
		getObject().requestLayout();
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return ((BALayout.LayoutParams) lp).top;
		if (lp instanceof ViewGroup.MarginLayoutParams)
			return ((ViewGroup.MarginLayoutParams) lp).topMargin;
		return getObject().getTop();
	}

	public void setTop(int top) {
		ViewGroup.LayoutParams lp = params();
		if (lp instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) lp).top = top;
		else if (lp instanceof ViewGroup.MarginLayoutParams)
			((ViewGroup.MarginLayoutParams) lp).topMargin = top;
		getObject().requestLayout();
	}

	public int getWidth() {
		return sizeOf(getObject(), true);
	}

	public void setWidth(int width) {
		params().width = width;
		getObject().requestLayout();
	}

	public int getHeight() {
		return sizeOf(getObject(), false);
	}

	public void setHeight(int height) {
		params().height = height;
		getObject().requestLayout();
	}

	/**
	 * The size from the layout params; for a view that fills its parent (-1) the laid-out size, else the
	 * parent's size, and for a window's root the display's size.
	 */
	static int sizeOf(View v, boolean width) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int s = lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : (width ? lp.width : lp.height);
		if (s >= 0)
			return s;
		int laid = width ? v.getWidth() : v.getHeight();
		if (laid > 0)
			return laid;
		ViewParent p = v.getParent();
		if (s == ViewGroup.LayoutParams.MATCH_PARENT) {
			if (p instanceof View) {
				View pv = (View) p;
				return sizeOf(pv, width) - (width ? pv.getPaddingLeft() + pv.getPaddingRight() : pv.getPaddingTop() + pv.getPaddingBottom());
			}
			if (p == null && lp != null)
				return 0;
			DisplayMetrics dm = v.getContext().getResources().getDisplayMetrics();
			return width ? dm.widthPixels : dm.heightPixels;
		}
		return width ? v.getMeasuredWidth() : v.getMeasuredHeight();
	}

	public void SetLayout(int left, int top, int width, int height) {
		ViewGroup.LayoutParams lp = params();
		if (lp instanceof BALayout.LayoutParams) {
			((BALayout.LayoutParams) lp).left = left;
			((BALayout.LayoutParams) lp).top = top;
		} else if (lp instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) lp).leftMargin = left;
			((ViewGroup.MarginLayoutParams) lp).topMargin = top;
		}
		lp.width = width;
		lp.height = height;
		getObject().requestLayout();
	}

	/** Moves the view at once to its final place (no animation here). */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		SetLayout(left, top, width, height);
	}

	// ---- look and state ----

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	/** Sets the background color; a rounded (gradient) background keeps its shape and takes the color. */
	public void setColor(int color) {
		Drawable bg = getObject().getBackground();
		if (bg instanceof GradientDrawable) {
			GradientDrawable g = (GradientDrawable) bg.mutate();
			g.setColor(color);
			getObject().invalidate();
		} else
			getObject().setBackgroundColor(color);
	}

	public Drawable getBackground() {
		return getObject().getBackground();
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public anywheresoftware.b4a.objects.drawable.BitmapDrawable SetBackgroundImageNew(Bitmap bitmap) {
		anywheresoftware.b4a.objects.drawable.BitmapDrawable d = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
		d.Initialize(bitmap);
		getObject().setBackground(d.getObject());
		return d;
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public void setPadding(int[] p) {
		getObject().setPadding(p[0], p[1], p[2], p[3]);
	}

	// ---- place in the tree ----

	public void BringToFront() {
		View v = getObject();
		v.bringToFront();
		if (v.getParent() instanceof View)
			((View) v.getParent()).invalidate();
	}

	public void SendToBack() {
		View v = getObject();
		if (v.getParent() instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v.getParent();
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			g.removeView(v);
			g.addView(v, 0, lp);
		}
	}

	public void RemoveView() {
		View v = getObject();
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
	}

	public Object getParent() {
		return getObject().getParent();
	}

	public boolean RequestFocus() {
		View v = getObject();
		v.setFocusableInTouchMode(true);
		return v.requestFocus();
	}
}
