// Stand-in for the Amir_RecyclerView library view (com.sylavio.rv), written from its callers in this tree.
package com.sylavio.rv;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * A designer (or code-built) view wrapping androidx's RecyclerView, with a vertical
 * LinearLayoutManager unless told otherwise, and the item decorations its callers build.
 */
@SuppressWarnings("rawtypes")
public class Amir_RecyclerView extends ViewWrapper<RecyclerView> {

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			RecyclerView rv = new RecyclerView(contextOf(ba));
			rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.VERTICAL, false));
			setObject(rv);
		}
		super.innerInitialize(ba, eventName, true);
	}

	/** Creates the view from code; the returned builder chooses its layout. */
	public Initializer Initializer(BA ba, String eventName) {
		Initialize(ba, eventName);
		return new Initializer();
	}

	public class Initializer {
		private RecyclerView.LayoutManager manager;

		/** A vertical list. */
		public Initializer ListView() {
			manager = new LinearLayoutManager(getObject().getContext(), LinearLayoutManager.VERTICAL, false);
			return this;
		}

		public void Build() {
			if (manager != null)
				getObject().setLayoutManager(manager);
		}
	}

	public void setAdapter(RecyclerView.Adapter adapter) {
		getObject().setAdapter(adapter);
	}

	public Amir_RVAdapter.AdapterData getAdapter2() {
		return new Amir_RVAdapter.AdapterData(getObject().getAdapter());
	}

	public void ScrollToPosition(int position) {
		getObject().scrollToPosition(position);
	}

	public void SmoothScrollToPosition(int position) {
		getObject().smoothScrollToPosition(position);
	}

	/** Space around items: first, middle and last items each get their own {left, top, right, bottom}. */
	public SpaceItemDecoration SpaceItemDecoration() {
		return new SpaceItemDecoration();
	}

	public class SpaceItemDecoration {
		/** Replaces an earlier space decoration of this list. */
		public void ListView2(int[] first, int[] middle, int[] last) {
			RecyclerView rv = getObject();
			removeDecorations(rv, Space.class);
			rv.addItemDecoration(new Space(first, middle, last));
		}
	}

	/** A line under each item but the last. */
	public DividerBuilder DividerHorizontal() {
		return new DividerBuilder();
	}

	public class DividerBuilder {
		private int color = 0xffdddddd, size = 1, marginLeft, marginRight;

		public DividerBuilder Color(int color) {
			this.color = color;
			return this;
		}

		public DividerBuilder Size(int size) {
			this.size = size;
			return this;
		}

		public DividerBuilder Margin2(int left, int right) {
			this.marginLeft = left;
			this.marginRight = right;
			return this;
		}

		/** Replaces an earlier divider of this list. */
		public void Build() {
			RecyclerView rv = getObject();
			removeDecorations(rv, Divider.class);
			rv.addItemDecoration(new Divider(color, size, marginLeft, marginRight));
		}
	}

	static void removeDecorations(RecyclerView rv, Class<?> type) {
		for (int i = rv.getItemDecorationCount() - 1; i >= 0; i--)
			if (type.isInstance(rv.getItemDecorationAt(i)))
				rv.removeItemDecorationAt(i);
	}

	static class Space extends RecyclerView.ItemDecoration {
		private final int[] first, middle, last;

		Space(int[] first, int[] middle, int[] last) {
			this.first = first;
			this.middle = middle;
			this.last = last;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			int pos = parent.getChildAdapterPosition(view);
			int count = state.getItemCount();
			int[] m = pos == 0 ? first : pos == count - 1 ? last : middle;
			if (pos == RecyclerView.NO_POSITION || m == null || m.length < 4) {
				outRect.set(0, 0, 0, 0);
				return;
			}
			outRect.set(m[0], m[1], m[2], m[3]);
		}
	}

	static class Divider extends RecyclerView.ItemDecoration {
		private final Paint paint = new Paint();
		private final int size, marginLeft, marginRight;

		Divider(int color, int size, int marginLeft, int marginRight) {
			paint.setColor(color);
			paint.setStyle(Paint.Style.FILL);
			this.size = size;
			this.marginLeft = marginLeft;
			this.marginRight = marginRight;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			int pos = parent.getChildAdapterPosition(view);
			outRect.set(0, 0, 0, pos != RecyclerView.NO_POSITION && pos < state.getItemCount() - 1 ? size : 0);
		}

		@Override
		public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
			int left = parent.getPaddingLeft() + marginLeft;
			int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
			for (int i = 0; i < parent.getChildCount(); i++) {
				View child = parent.getChildAt(i);
				int pos = parent.getChildAdapterPosition(child);
				if (pos == RecyclerView.NO_POSITION || pos >= state.getItemCount() - 1)
					continue;
				RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
				int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
				c.drawRect(left, top, right, top + size, paint);
			}
		}
	}
}
