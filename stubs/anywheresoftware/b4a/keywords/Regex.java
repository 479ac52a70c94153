// Stand-in for the B4A runtime's Regex keyword (anywheresoftware.b4a.keywords), written from its callers in this tree.
package anywheresoftware.b4a.keywords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Regular expressions over java.util.regex. */
public class Regex {
	/** Splits text around the matches of pattern; trailing empty strings are dropped. */
	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text);
	}

	/** True when the whole text matches the pattern. */
	public static boolean IsMatch(String pattern, String text) {
		return Pattern.matches(pattern, text);
	}

	public static MatcherWrapper Matcher(String pattern, String text) {
		MatcherWrapper m = new MatcherWrapper();
		m.setObject(Pattern.compile(pattern).matcher(text));
		return m;
	}

	/** Walks the matches of a pattern in a text. */
	public static class MatcherWrapper extends AbsObjectWrapper<Matcher> {
		/** Moves to the next match; false when there is none. */
		public boolean Find() {
			return getObject().find();
		}

		/** The text of the current match. */
		public String getMatch() {
			return getObject().group();
		}
	}
}
