// Stand-in for the MC7 Persian date-time library's MC7DateTime (com.datetime.mc7), written from its callers in this tree.
package com.datetime.mc7;

import com.b4a.manamsoftware.PersianDate.ManamPersianDate;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

/** A Jalali date and time of day, in the device's time zone. */
public class MC7DateTime {
	private Date date = new Date();

	/** Sets a Jalali date (year, month, day) and time of day (hour, minute, second). */
	public void initJalaliDate2(int year, int month, int day, int hour, int minute, int second) {
		LocalDate g = LocalDate.ofEpochDay(ManamPersianDate.jalaliToEpochDay(year, month, day));
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(g.getYear(), g.getMonthValue() - 1, g.getDayOfMonth(), hour, minute, second);
		date = c.getTime();
	}

	public Date toDate() {
		return date;
	}
}
