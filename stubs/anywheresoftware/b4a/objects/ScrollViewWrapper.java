// Stand-in for the B4A runtime's ScrollViewWrapper (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** A vertical ScrollView that holds one panel (getPanel). Raises <event>_scrollchanged(position). */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new ScrollView(contextOf(ba)));
		super.innerInitialize(ba, eventName, keepOldObject);
		ensurePanel();
		final String sub = this.eventName + "_scrollchanged";
		if (this.eventName.length() > 0 && ba.subExists(sub)) {
			getObject().setOnScrollChangeListener(new View.OnScrollChangeListener() {
				public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
					if (y != oldY)
						ba.raiseEventFromUI(v, sub, y);
				}
			});
		}
	}

	/** The inner panel: a BALayout as wide as the scroll view, as high as the scrolled content. */
	private ViewGroup ensurePanel() {
		ScrollView sv = getObject();
		if (sv.getChildCount() == 0)
			sv.addView(new InnerPanel(sv.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		return (ViewGroup) sv.getChildAt(0);
	}

	/** The inner panel keeps the height it is given (a ScrollView measures its child with no height limit). */
	static class InnerPanel extends BALayout {
		InnerPanel(android.content.Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			ViewGroup.LayoutParams lp = getLayoutParams();
			if (lp != null && lp.height >= 0)
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject(ensurePanel());
		return p;
	}

	public void setScrollPosition(int position) {
		getObject().smoothScrollTo(0, position);
	}
}
