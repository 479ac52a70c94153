// Stand-in for the Amir_RVHeader library class (com.sylavio.rvplugins), written from its callers in this tree.
package com.sylavio.rvplugins;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylavio.rv.Amir_RVAdapter;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

/**
 * An adapter that shows header views above the items of an inner adapter. The inner adapter sees
 * its own positions (without the header offset).
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class Amir_RVHeader extends AbsObjectWrapper<RecyclerView.Adapter> {
	private static final int HEADER_TYPE = Integer.MIN_VALUE / 2;

	public void Initialize(RecyclerView.Adapter inner) {
		setObject(new HeaderAdapter(inner));
	}

	/** The size every header is shown with; 0 keeps a header's own size. */
	public void SetAllHeadersSize(int width, int height) {
		HeaderAdapter a = (HeaderAdapter) getObject();
		a.width = width;
		a.height = height;
		a.notifyDataSetChanged();
	}

	/** Adds a view as the next header; it is taken out of its current parent. */
	public void AddHeader(View view) {
		HeaderAdapter a = (HeaderAdapter) getObject();
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
		a.headers.add(view);
		a.notifyDataSetChanged();
	}

	static class HeaderHolder extends RecyclerView.ViewHolder {
		HeaderHolder(View v) {
			super(v);
			setIsRecyclable(false);
		}
	}

	static class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		final RecyclerView.Adapter inner;
		final ArrayList<View> headers = new ArrayList<View>();
		int width, height;

		HeaderAdapter(RecyclerView.Adapter inner) {
			this.inner = inner;
			inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onItemRangeChanged(int positionStart, int itemCount) {
					notifyItemRangeChanged(positionStart + headers.size(), itemCount);
				}

				@Override
				public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
					notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
				}

				@Override
				public void onItemRangeInserted(int positionStart, int itemCount) {
					notifyItemRangeInserted(positionStart + headers.size(), itemCount);
				}

				@Override
				public void onItemRangeRemoved(int positionStart, int itemCount) {
					notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
				}

				@Override
				public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public int getItemCount() {
			return headers.size() + inner.getItemCount();
		}

		@Override
		public int getItemViewType(int position) {
			if (position < headers.size())
				return HEADER_TYPE + position;
			return inner.getItemViewType(position - headers.size());
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			int index = viewType - HEADER_TYPE;
			if (index >= 0 && index < headers.size()) {
				View header = headers.get(index);
				if (header.getParent() instanceof ViewGroup)
					((ViewGroup) header.getParent()).removeView(header);
				ViewGroup.LayoutParams old = header.getLayoutParams();
				int w = width > 0 ? width : old != null ? old.width : parent.getWidth();
				int h = height > 0 ? height : old != null ? old.height : ViewGroup.LayoutParams.WRAP_CONTENT;
				header.setLayoutParams(new BALayout.LayoutParams(0, 0, w, h));
				Amir_RVAdapter.ItemHost host = new Amir_RVAdapter.ItemHost(parent.getContext());
				host.addView(header);
				return new HeaderHolder(host);
			}
			return inner.onCreateViewHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (position >= headers.size())
				inner.onBindViewHolder(holder, position - headers.size());
		}
	}
}
