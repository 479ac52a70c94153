// Stand-in for the B4A runtime's CSBuilder (anywheresoftware.b4a.objects), written from its callers in this tree.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

/**
 * Builds styled text: each style call opens a span that covers the text appended until the matching
 * Pop (or PopAll). Every call returns the builder itself.
 */
public class CSBuilder {
	private SpannableStringBuilder sb;
	private final ArrayList<Object[]> open = new ArrayList<Object[]>();

	public CSBuilder Initialize() {
		sb = new SpannableStringBuilder();
		open.clear();
		return this;
	}

	public CharSequence getObject() {
		return sb;
	}

	public CSBuilder Append(CharSequence text) {
		sb.append(text);
		return this;
	}

	private CSBuilder push(Object span) {
		open.add(new Object[] { span, sb.length() });
		return this;
	}

	/** Closes the most recently opened style. */
	public CSBuilder Pop() {
		Object[] o = open.remove(open.size() - 1);
		int start = (Integer) o[1];
		if (start < sb.length())
			sb.setSpan(o[0], start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	public CSBuilder PopAll() {
		while (!open.isEmpty())
			Pop();
		return this;
	}

	public CSBuilder Typeface(Typeface typeface) {
		return push(new TypefaceSpan(typeface));
	}

	/** Text size in dip. */
	public CSBuilder Size(int size) {
		return push(new AbsoluteSizeSpan(size, true));
	}

	public CSBuilder Bold() {
		return push(new StyleSpan(Typeface.BOLD));
	}

	public CSBuilder Underline() {
		return push(new UnderlineSpan());
	}

	/** A tap on the text raises <eventName>_click(tag); the TextView needs EnableClickEvents. */
	public CSBuilder Clickable(final BA ba, String eventName, final Object tag) {
		final String sub = eventName.toLowerCase(BA.cul) + "_click";
		return push(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				ba.raiseEventFromUI(CSBuilder.this, sub, new Object[] { tag });
			}

			@Override
			public void updateDrawState(TextPaint ds) {
			}
		});
	}

	public void EnableClickEvents(TextView label) {
		label.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public String toString() {
		return sb == null ? "" : sb.toString();
	}
}
