// Stand-in for the Amir_RVAdapter library class (com.sylavio.rv), written from its callers in this tree.
package com.sylavio.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * A RecyclerView.Adapter whose items come from subs: {@code <eventName>_GetItemCount() → int},
 * {@code <eventName>_onCreateViewHolder(PanelWrapper, int viewType)},
 * {@code <eventName>_onBindViewHolder(PanelWrapper, int position)} and, on a tap,
 * {@code <eventName>_onItemClick(PanelWrapper, int position)}. Each item is a BALayout panel (the same
 * PanelWrapper in create, bind and click) that the subs size and fill.
 */
@SuppressWarnings("rawtypes")
public class Amir_RVAdapter extends AbsObjectWrapper<RecyclerView.Adapter> {
	public final int LOOP_NEVER = 0;

	/** loopMode: only LOOP_NEVER (a plain, non-wrapping list) is used in this tree. */
	public void Initialize(BA ba, String eventName, int loopMode) {
		setObject(new Adapter(ba, eventName.toLowerCase(BA.cul)));
	}

	public AdapterData getAdapterData() {
		return new AdapterData(getObject());
	}

	/** Change notifications for an adapter. */
	public static class AdapterData {
		private final RecyclerView.Adapter adapter;

		public AdapterData(RecyclerView.Adapter adapter) {
			this.adapter = adapter;
		}

		public void NotifyDataSetChanged() {
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	}

	/** The holder of one item: the host view given to the RecyclerView and the panel inside it. */
	public static class Holder extends RecyclerView.ViewHolder {
		public final PanelWrapper panel;
		public int boundPosition = RecyclerView.NO_POSITION;

		Holder(ItemHost host, PanelWrapper panel) {
			super(host);
			this.panel = panel;
		}
	}

	static class Adapter extends RecyclerView.Adapter<Holder> {
		private final BA ba;
		private final String eventName;

		Adapter(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName;
		}

		@Override
		public int getItemCount() {
			Object n = ba.raiseEvent2(this, true, eventName + "_getitemcount", false);
			return n == null ? 0 : (int) BA.ObjectToNumber(n);
		}

		@Override
		public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
			BALayout panelView = new BALayout(parent.getContext());
			panelView.setLayoutParams(new BALayout.LayoutParams(0, 0, parent.getWidth(), parent.getHeight()));
			ItemHost host = new ItemHost(parent.getContext());
			host.addView(panelView);
			final PanelWrapper panel = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), panelView);
			final Holder holder = new Holder(host, panel);
			if (ba.subExists(eventName + "_onitemclick")) {
				panelView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (holder.boundPosition != RecyclerView.NO_POSITION)
							ba.raiseEvent2(v, false, eventName + "_onitemclick", false, panel, holder.boundPosition);
					}
				});
			}
			ba.raiseEvent2(this, true, eventName + "_oncreateviewholder", false, panel, viewType);
			return holder;
		}

		@Override
		public void onBindViewHolder(Holder holder, int position) {
			holder.boundPosition = position;
			ba.raiseEvent2(this, true, eventName + "_onbindviewholder", false, holder.panel, position);
		}
	}

	/**
	 * The item view the RecyclerView holds: it takes the size of its one child, a panel placed with
	 * BALayout.LayoutParams (a -1 size fills what the RecyclerView offers).
	 */
	public static class ItemHost extends ViewGroup {
		public ItemHost(android.content.Context context) {
			super(context);
			setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int w = 0, h = 0;
			if (getChildCount() > 0) {
				View child = getChildAt(0);
				ViewGroup.LayoutParams lp = child.getLayoutParams();
				int left = lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : 0;
				int top = lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : 0;
				int cw = lp.width >= 0 ? lp.width : MeasureSpec.getSize(widthMeasureSpec);
				int ch = lp.height >= 0 ? lp.height : MeasureSpec.getSize(heightMeasureSpec);
				child.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
				if (child.getVisibility() != GONE) {
					w = left + cw;
					h = top + ch;
				}
			}
			setMeasuredDimension(w, h);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			if (getChildCount() == 0)
				return;
			View child = getChildAt(0);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			int left = lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : 0;
			int top = lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : 0;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}
}
