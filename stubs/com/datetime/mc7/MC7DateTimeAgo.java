// Stand-in for the MC7 Persian date-time library's MC7DateTimeAgo (com.datetime.mc7), written from its callers in this tree.
package com.datetime.mc7;

import java.util.Date;

/** The Persian "time ago" text of a moment, e.g. "۵ دقیقه پیش". */
public class MC7DateTimeAgo {
	/** persianDigits: write the number with Persian digits (otherwise Latin digits). */
	public String getTimeAgo(Date date, boolean persianDigits) {
		long diff = System.currentTimeMillis() - date.getTime();
		String suffix = diff < 0 ? " \u0628\u0639\u062f" : " \u067e\u06cc\u0634"; // "بعد" / "پیش"
		long s = Math.abs(diff) / 1000;
		if (s < 60)
			return diff < 0 ? "\u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u062f\u06cc\u06af\u0631" // "چند لحظه دیگر"
					: "\u0644\u062d\u0638\u0627\u062a\u06cc \u067e\u06cc\u0634"; // "لحظاتی پیش"
		long n;
		String unit;
		if (s < 3600) {
			n = s / 60;
			unit = "\u062f\u0642\u06cc\u0642\u0647"; // دقیقه
		} else if (s < 86400) {
			n = s / 3600;
			unit = "\u0633\u0627\u0639\u062a"; // ساعت
		} else if (s < 7 * 86400) {
			n = s / 86400;
			unit = "\u0631\u0648\u0632"; // روز
		} else if (s < 30 * 86400) {
			n = s / (7 * 86400);
			unit = "\u0647\u0641\u062a\u0647"; // هفته
		} else if (s < 365 * 86400) {
			n = s / (30 * 86400);
			unit = "\u0645\u0627\u0647"; // ماه
		} else {
			n = s / (365 * 86400);
			unit = "\u0633\u0627\u0644"; // سال
		}
		return digits(String.valueOf(n), persianDigits) + " " + unit + suffix;
	}

	private static String digits(String s, boolean persian) {
		if (!persian)
			return s;
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray())
			b.append(c >= '0' && c <= '9' ? (char) ('\u06f0' + (c - '0')) : c);
		return b.toString();
	}
}
