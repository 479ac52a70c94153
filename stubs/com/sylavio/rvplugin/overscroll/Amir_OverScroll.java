// Stand-in for the Amir_OverScroll library class (com.sylavio.rvplugin.overscroll), written from its callers in this tree.
package com.sylavio.rvplugin.overscroll;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives lists and scroll views an over-scroll effect: the platform's edge effect, which stretches
 * the content on Android 12 and later.
 */
public class Amir_OverScroll {
	public static final int ORIENTATION_HORIZONTAL = 1;

	/**
	 * Turns the effect on for a list scrolling in the given direction (0 vertical, 1 horizontal). A
	 * LinearLayoutManager list is set to scroll in that direction.
	 */
	public void SetUpRVOverScroll(RecyclerView rv, int orientation) {
		RecyclerView.LayoutManager lm = rv.getLayoutManager();
		int o = orientation == ORIENTATION_HORIZONTAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
		if (lm == null)
			rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), o, false));
		else if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() != o)
			((LinearLayoutManager) lm).setOrientation(o);
		rv.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
	}

	public ViewsOverScroll SetUpViewsOverScroll() {
		return new ViewsOverScroll();
	}

	public static class ViewsOverScroll {
		public void VerticalScrollView(ScrollView sv) {
			sv.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
		}
	}
}
