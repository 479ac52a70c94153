// Stand-in for the B4A DateUtils library's code module (b4a.example.dateutils), written from its callers in this tree.
package b4a.example;

import anywheresoftware.b4a.BA;

import java.util.Calendar;

public class dateutils {
	/** Ticks of the given Gregorian date at 00:00 local time. */
	public static long _setdate(BA _ba, int _years, int _months, int _days) throws Exception {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(_years, _months - 1, _days, 0, 0, 0);
		return c.getTimeInMillis();
	}
}
