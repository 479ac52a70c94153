// Stand-in for the Amir_RVItemPicker library class (com.sylavio.rvplugins), written from its callers in this tree.
package com.sylavio.rvplugins;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;

/**
 * Turns a RecyclerView into a wheel picker: a list of texts of which the row in the middle is the
 * selected one. When a user scroll settles on a new row, {@code <eventName>_onSelectedView(Object view,
 * int position)} is raised.
 */
public class Amir_RVItemPicker {
	private BA ba;
	private String eventName;
	private RecyclerView rv;
	private int showCount = 3;
	private int selected;
	private int itemHeight;
	private int textColor = Color.BLACK;
	private LinearSnapHelper snap;

	public void Initialize(BA ba, String eventName, RecyclerView recyclerView) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.rv = recyclerView;
		if (!(rv.getLayoutManager() instanceof LinearLayoutManager))
			rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.VERTICAL, false));
		rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE)
					settle();
			}
		});
	}

	/** How many rows show at once; the middle one is the selected row. */
	public void ShowItemCount(int count) {
		showCount = Math.max(1, count);
	}

	public Builder SetAdapter(java.util.List<?> items) {
		return new Builder(items);
	}

	public class Builder {
		private final java.util.List<?> items;
		private int width = ViewGroup.LayoutParams.MATCH_PARENT, height;
		private float textSize = 16;
		private int color = Color.BLACK;
		private Typeface typeface;

		Builder(java.util.List<?> items) {
			this.items = items;
		}

		public Builder LayoutSize(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public Builder TextSize(float size) {
			this.textSize = size;
			return this;
		}

		public Builder TextColor(int color) {
			this.color = color;
			return this;
		}

		public Builder Typeface(Typeface typeface) {
			this.typeface = typeface;
			return this;
		}

		public void Build() {
			itemHeight = height > 0 ? height : Math.max(1, rv.getHeight() / showCount);
			textColor = color;
			int pad = itemHeight * (showCount / 2);
			rv.setPadding(rv.getPaddingLeft(), pad, rv.getPaddingRight(), pad);
			rv.setClipToPadding(false);
			rv.setAdapter(new TextAdapter(items, width, itemHeight, textSize, color, typeface));
			if (snap == null) {
				snap = new LinearSnapHelper();
				snap.attachToRecyclerView(rv);
			}
			scrollTo(selected);
		}
	}

	public int getSelectedPosition() {
		return selected;
	}

	/** Selects a row and scrolls it to the middle (no event is raised). */
	public void setSelectedPosition(int position) {
		RecyclerView.Adapter<?> a = rv.getAdapter();
		int n = a == null ? 0 : a.getItemCount();
		selected = n == 0 ? Math.max(0, position) : Math.max(0, Math.min(n - 1, position));
		scrollTo(selected);
	}

	/** The view of the selected row, or null when it is not laid out. */
	public View getSelectedView() {
		RecyclerView.LayoutManager lm = rv.getLayoutManager();
		return lm == null ? null : lm.findViewByPosition(selected);
	}

	private void scrollTo(int position) {
		RecyclerView.LayoutManager lm = rv.getLayoutManager();
		if (lm instanceof LinearLayoutManager)
			((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
		else if (lm != null)
			lm.scrollToPosition(position);
	}

	/** After a scroll: the row nearest the middle becomes the selected one. */
	private void settle() {
		RecyclerView.LayoutManager lm = rv.getLayoutManager();
		if (lm == null)
			return;
		View best = snap != null ? snap.findSnapView(lm) : null;
		if (best == null) {
			int center = rv.getHeight() / 2;
			int bestDist = Integer.MAX_VALUE;
			for (int i = 0; i < rv.getChildCount(); i++) {
				View c = rv.getChildAt(i);
				int d = Math.abs((c.getTop() + c.getBottom()) / 2 - center);
				if (d < bestDist) {
					bestDist = d;
					best = c;
				}
			}
		}
		if (best == null)
			return;
		int pos = rv.getChildAdapterPosition(best);
		if (pos == RecyclerView.NO_POSITION || pos == selected)
			return;
		selected = pos;
		for (int i = 0; i < rv.getChildCount(); i++)
			if (rv.getChildAt(i) instanceof TextView)
				((TextView) rv.getChildAt(i)).setTextColor(textColor);
		ba.raiseEvent2(this, false, eventName + "_onselectedview", false, best, pos);
	}

	static class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final java.util.List<?> items;
		private final int width, height, color;
		private final float textSize;
		private final Typeface typeface;

		TextAdapter(java.util.List<?> items, int width, int height, float textSize, int color, Typeface typeface) {
			this.items = items;
			this.width = width;
			this.height = height;
			this.textSize = textSize;
			this.color = color;
			this.typeface = typeface;
		}

		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			TextView tv = new TextView(parent.getContext());
			tv.setLayoutParams(new RecyclerView.LayoutParams(width, height));
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			tv.setSingleLine(true);
			if (typeface != null)
				tv.setTypeface(typeface);
			return new RecyclerView.ViewHolder(tv) {
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			TextView tv = (TextView) holder.itemView;
			tv.setText(BA.ObjectToString(items.get(position)));
			tv.setTextColor(color);
		}
	}
}
