// Stand-in for the B4A runtime's ListViewWrapper (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * A ListView of single-line items, each a text and a return value. The rows copy the look of the
 * template label in getSingleLineLayout(). Raises <event>_itemclick(position, value).
 */
public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private SingleLineLayout singleLine;
	private BaseAdapter adapter;

	/** The look of single-line rows: a template label and the row height in pixels. */
	public static class SingleLineLayout {
		public LabelWrapper Label;
		public int ItemHeight;
	}

	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new ListView(contextOf(ba)));
		super.innerInitialize(ba, eventName, keepOldObject);
		final ListView lv = getObject();
		singleLine = new SingleLineLayout();
		singleLine.Label = new LabelWrapper();
		singleLine.Label.setObject(new TextView(lv.getContext()));
		singleLine.ItemHeight = Common.DipToCurrent(50);
		adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position)[1];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				TextView t = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
				TextView tpl = singleLine.Label.getObject();
				t.setGravity(tpl.getGravity());
				t.setTextColor(tpl.getTextColors());
				t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, tpl.getTextSize());
				t.setTypeface(tpl.getTypeface());
				t.setPadding(tpl.getPaddingLeft(), tpl.getPaddingTop(), tpl.getPaddingRight(), tpl.getPaddingBottom());
				t.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, singleLine.ItemHeight));
				t.setText((CharSequence) items.get(position)[0]);
				return t;
			}
		};
		lv.setAdapter(adapter);
		final String sub = this.eventName + "_itemclick";
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEventFromUI(lv, sub, position, items.get(position)[1]);
			}
		});
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}

	public void AddSingleLine(CharSequence text) {
		AddSingleLine2(text, text);
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		items.add(new Object[] { text, value });
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}
}
