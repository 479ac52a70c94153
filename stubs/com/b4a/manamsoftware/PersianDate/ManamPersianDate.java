// Stand-in for the ManamPersianDate library (com.b4a.manamsoftware.PersianDate), written from its callers in this tree.
package com.b4a.manamsoftware.PersianDate;

import java.time.LocalDate;

/**
 * Persian (Jalali) and Gregorian dates. The Jalali years follow the 33-year arithmetic cycle
 * (8 leap years per cycle), anchored on 1 Farvardin 1403 = 20 March 2024. Dates come out as
 * "yyyy/mm/dd" with zero-padded month and day, in Latin digits.
 */
public class ManamPersianDate {
	private static final int ANCHOR_YEAR = 1403;
	private static final long ANCHOR_EPOCH_DAY = LocalDate.of(2024, 3, 20).toEpochDay();

	/** Leap years counted over the shifted years 0 .. s-1 (leap when (y + 1595) % 33 is 0, 4, ..., 28). */
	private static long leapsBefore(long s) {
		return Math.floorDiv(s, 33) * 8 + (Math.floorMod(s, 33) + 3) / 4;
	}

	/** A running day count for a Jalali date (only differences between two counts matter). */
	private static long dayIndex(int jy, int jm, int jd) {
		long y = jy + 1595L;
		int monthDays = jm <= 7 ? (jm - 1) * 31 : 186 + (jm - 7) * 30;
		return 365 * y + leapsBefore(y) + monthDays + jd;
	}

	/** Days since 1970-01-01 of a Jalali date. */
	public static long jalaliToEpochDay(int jy, int jm, int jd) {
		return ANCHOR_EPOCH_DAY + dayIndex(jy, jm, jd) - dayIndex(ANCHOR_YEAR, 1, 1);
	}

	/** {year, month, day} of the Jalali date of a day since 1970-01-01. */
	public static int[] epochDayToJalali(long epochDay) {
		int jy = ANCHOR_YEAR + (int) Math.floor((epochDay - ANCHOR_EPOCH_DAY) / 365.2422);
		while (jalaliToEpochDay(jy, 1, 1) > epochDay)
			jy--;
		while (jalaliToEpochDay(jy + 1, 1, 1) <= epochDay)
			jy++;
		int doy = (int) (epochDay - jalaliToEpochDay(jy, 1, 1));
		if (doy < 186)
			return new int[] { jy, doy / 31 + 1, doy % 31 + 1 };
		return new int[] { jy, (doy - 186) / 30 + 7, (doy - 186) % 30 + 1 };
	}

	private static String format(int y, int m, int d) {
		return String.format(java.util.Locale.US, "%d/%02d/%02d", y, m, d);
	}

	private static int[] today() {
		return epochDayToJalali(LocalDate.now().toEpochDay());
	}

	/** The Gregorian date "yyyy/mm/dd" of a Persian date. */
	public String PersianToGregorian(int year, int month, int day) {
		LocalDate g = LocalDate.ofEpochDay(jalaliToEpochDay(year, month, day));
		return format(g.getYear(), g.getMonthValue(), g.getDayOfMonth());
	}

	/** The Persian date "yyyy/mm/dd" of a Gregorian date. */
	public String GregorianToPersian(int year, int month, int day) {
		int[] j = epochDayToJalali(LocalDate.of(year, month, day).toEpochDay());
		return format(j[0], j[1], j[2]);
	}

	/** Today's Persian date "yyyy/mm/dd". */
	public String getPersianShortDate() {
		int[] j = today();
		return format(j[0], j[1], j[2]);
	}

	public int getPersianYear() {
		return today()[0];
	}

	/** Days from the Gregorian date g1 to g2 ("y/m/d" each): positive when g2 is later. */
	public int CalculateDaysBetween(String g1, String g2) {
		return (int) (parse(g2).toEpochDay() - parse(g1).toEpochDay());
	}

	private static LocalDate parse(String g) {
		String[] p = g.trim().split("/");
		return LocalDate.of(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
	}
}
