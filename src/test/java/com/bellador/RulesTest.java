/*
 * Checks the helper rules of code, json2data and net by calling them directly with a BA built in
 * setUp, without going through any screen. Many helpers read static fields of code instead of
 * taking arguments: the cart list, _daynumber, _hours, _freepeykprice, _lstregion and the CityID
 * setting. Each test therefore sets those fields before the call it checks. setUp resets the data
 * with App.fresh and initialises the process globals so those static lists and fields exist before
 * a test fills them.
 */
package com.bellador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of code.java and the json2data parsers that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * Passed as the first argument to every code and json2data helper.
	 */
	private BA ba;

	@Before
	public void setUp() throws Exception {
		App.fresh();
		main.initializeProcessGlobals();
		ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.bellador", "com.bellador.code");
	}

	private static Map json(String text) throws Exception {
		// Parses the text into a B4A Map through net._json2root, the same way server replies are
		// turned into data.
		return net._json2root(null, text);
	}

	/**
	 * Builds a cart line. Price and Takhfif are per unit, and the totals multiply them by Tedad.
	 */
	private static model._sabaditem item(int price, int takhfif, int count) {
		model._sabaditem s = new model._sabaditem();
		s.Initialize();
		s.Price = price;
		s.Takhfif = takhfif;
		s.Tedad = count;
		return s;
	}

	@Test
	public void cartTotalsAndFreeDelivery() throws Exception {
		code._lstsabad.Initialize();
		code._lstsabad.Add(item(50000, 10000, 2));
		code._lstsabad.Add(item(30000, 0, 1));
		code._freepeykprice = 109999;
		// The first line gives 50000×2 and the second 30000×1, so Price is 130000; Takhfif is
		// 10000×2 = 20000; Tedad is 3. The net total of 110000 is above 109999, so delivery is
		// free.
		model._sabadinfo i = code._getsabadinfo(ba);
		assertEquals(130000, i.Price);
		assertEquals(20000, i.Takhfif);
		assertEquals(3, i.Tedad);
		assertTrue(code._freepeyk);
		code._freepeykprice = 110000;
		code._getsabadinfo(ba);
		assertFalse("net total must be above the threshold", code._freepeyk);
		// A threshold of 0 never gives free delivery, even though every positive total is above
		// it.
		code._freepeykprice = 0;
		code._getsabadinfo(ba);
		assertFalse(code._freepeyk);
		// Thousands are grouped with commas; a fractional part is kept as written.
		assertEquals("1,234,567", code._number(ba, "1234567"));
		assertEquals("a fraction that starts with 0 stays", "100.07", code._number(ba, "100.07"));
	}

	@Test
	public void menuItemBecomesCartItemWithItsDiscount() throws Exception {
		// The content field's empty first and last lines are dropped and the inner lines joined
		// with "، ".
		model._menu m = json2data._json2menu(ba, json("{\"Num\":7,\"title\":\"پیتزا\",\"content\":\"\\nپنیر\\nقارچ\\n\",\"price\":100000,"
				+ "\"takhfif\":80000,\"catID\":1,\"image\":\"p.jpg\",\"shopID\":2,\"subcatID\":3,\"popular\":\"1\",\"st\":1,\"day\":\"\"}"));
		assertEquals("پنیر، قارچ", m.Des);
		assertTrue(m.Popular);
		assertFalse(m.Etmam);
		// takhfif is read as the discounted price, so 100000 against 80000 gives a cart discount
		// of 20000. A takhfif of 1 gives no discount.
		assertEquals(20000, code._menu2sabad(ba, m).Takhfif);
		m.Takhfif = 1;
		assertEquals(0, code._menu2sabad(ba, m).Takhfif);
	}

	@Test
	public void openOrClosedByTheDaysShifts() throws Exception {
		code._daynumber = "3";
		// Each day number maps to two shift windows, written "start.end" and separated here by "_"
		// or "-". _get_rest_tatil returns true when the shop is closed. On day 3 at hour 13 the
		// shop is inside 12–16; at 17 it is between the windows.
		String work = "{\"3\":\"12.16_19.0\",\"4\":\"0.0-0.0\",\"5\":\"0.0-20.2\"}";
		code._hours = "13";
		assertFalse(code._get_rest_tatil(ba, work));
		code._hours = "17";
		assertTrue(code._get_rest_tatil(ba, work));
		code._daynumber = "4";
		assertTrue("closed all day", code._get_rest_tatil(ba, work));
		code._daynumber = "5";
		// Day 5's second window, 20 to 2, ends below 12 and so wraps past midnight: 21 and 1 are
		// open, while 10 falls in neither window.
		code._hours = "21";
		assertFalse("an end below 12 runs past midnight", code._get_rest_tatil(ba, work));
		code._hours = "1";
		assertFalse(code._get_rest_tatil(ba, work));
		code._hours = "10";
		assertTrue(code._get_rest_tatil(ba, work));
		code._daynumber = "6";
		assertTrue("a day without hours is closed", code._get_rest_tatil(ba, work));
		// a pre-order shop's two windows
		assertEquals("بازه زمانی 12 تا 16", code._getpreorderclocks(ba, "12.16-19.23")[0]);
		assertEquals("پذیرش سفارش ندارد", code._getpreorderclocks(ba, "0.0-0.0")[1]);
	}

	@Test
	public void shopFromTheServer() throws Exception {
		code._daynumber = "1";
		code._hours = "13";
		String shop = "{\"Num\":3,\"alias\":\"کافه\",\"deliver_time\":\"30\",\"off\":0,\"kaf_sefaresh\":50000,\"ghazaha\":\"\",\"tozih\":\"\","
				+ "\"catID\":3,\"image\":\"3.jpg\",\"region\":\"ونک\",\"isExpress\":\"2\",\"showAddress\":\"0\",\"address\":\"x\",\"suggest\":\"1\","
				+ "\"start\":\"\",\"peykpay\":0,\"location\":\"35.7,51.4\",\"peyk\":5,\"newpeyk\":\"{}\",\"work\":\"{\\\"1\\\":\\\"8.16-0.0\\\"}\","
				+ "\"peyk_tozih\":\"\",\"preclocks\":\"0.0-0.0\",\"minday\":0,\"maxday\":0,\"st\":\"1\",\"preorder\":\"0\",\"star\":9,\"stars\":2}";
		model._rest r = json2data._json2rest(ba, json(shop));
		// deliver_time gets a minutes suffix.
		assertEquals("30 دقیقه", r.Tahvil);
		// With isExpress "2" the shop is a pickup shop and not express. showAddress "0" makes it a
		// home business, and the fixed label replaces its address.
		assertTrue(r.isPickup);
		assertFalse(r.isExpress);
		assertTrue(r.Home);
		assertEquals("کسب و کار خانگی", r.Address);
		// State is 1 because st is "1" and day 1's window 8–16 contains hour 13.
		assertEquals(1, r.State);
		// Star is star divided by stars, 9 / 2 = 4.5. With no ratings the parser gives 0 instead
		// of dividing by zero.
		assertEquals(4.5f, r.Star, 0.001);
		assertEquals(35.7, r.Location.getLatitude(), 0.0001);
		assertEquals("no ratings yet", 0f, json2data._json2rest(ba, json(shop.replace("\"star\":9,\"stars\":2", "\"star\":0,\"stars\":0"))).Star, 0.001);
		code._hours = "17";
		// At hour 17, outside 8–16, the same shop is parsed with State 0.
		assertEquals("closed at this hour", 0, json2data._json2rest(ba, json(shop)).State);
		assertEquals("switched off by the shop", 0, json2data._json2rest(ba, json(shop.replace("\"st\":\"1\"", "\"st\":\"0\""))).State);
	}

	@Test
	public void orderStatesAndFlags() throws Exception {
		// The template's two %s slots take the st value and hozoori.
		String order = "{\"code\":\"100001\",\"mablagh\":1,\"takhfif\":0,\"copon_takhfif\":0,\"shop\":\"s\",\"shopID\":1,\"pardakht\":1,"
				+ "\"shenase\":\"\",\"deliver\":0,\"st\":%s,\"date\":\"1403/02/10\",\"clock\":\"13:05\",\"comment\":0,\"gram\":\"0\",\"hozoori\":\"%s\"}";
		model._myorder o = code._json2myorder(ba, json(String.format(order, 0, "0")));
		assertEquals("پرداخت نشده", o.State);
		assertEquals(0, o.Vaziat);
		assertEquals(-38808, o.ST);
		assertTrue(o.Gram);
		assertEquals("لغو شده", code._json2myorder(ba, json(String.format(order, -1, "0"))).State);
		// With st 4, hozoori "1" swaps the sent label for the label meaning ready for pickup at
		// the shop.
		assertEquals("ارسال شده", code._json2myorder(ba, json(String.format(order, 4, "0"))).State);
		assertEquals("آماده تحویل به شما در مجموعه", code._json2myorder(ba, json(String.format(order, 4, "1"))).State);
		assertEquals(-14558595, code._json2myorder(ba, json(String.format(order, 5, "1"))).ST);
	}

	@Test
	public void fieldChecks() throws Exception {
		// Only an 11-digit number that starts with "09" passes.
		assertTrue(code._checkmobile(ba, "09121234567"));
		assertFalse(code._checkmobile(ba, "9121234567"));
		assertFalse(code._checkmobile(ba, "0812123456"));
		// A name passes only if it is made of Persian letters and is longer than one letter.
		assertTrue(code._checkpersian(ba, "سارا"));
		assertFalse(code._checkpersian(ba, "Sara"));
		assertFalse(code._checkpersian(ba, "س"));
		// An empty e-mail passes. Otherwise the address needs a dotted domain and must not start
		// with a digit.
		assertTrue(code._emailcheck(ba, ""));
		assertTrue(code._emailcheck(ba, "sara.m@example.com"));
		assertFalse(code._emailcheck(ba, "sara@example"));
		assertFalse(code._emailcheck(ba, "1sara@example.com"));
	}

	@Test
	public void persianDates() throws Exception {
		// Only the digits are mapped from Persian to ASCII; the slashes stay.
		assertEquals("1403/01/05", code._convertfa2en(ba, "۱۴۰۳/۰۱/۰۵"));
		// The date is rewritten as day, month name, year. Text without slashes is returned
		// unchanged.
		assertEquals("5 فروردین 1403", code._getpersiandate(ba, "۱۴۰۳/۰۱/۰۵"));
		assertEquals("1403", code._getpersiandate(ba, "1403"));
		assertEquals("اسفند", code._getmahname(ba, 12));
		// Month numbers outside 1–12 give an empty name.
		assertEquals("", code._getmahname(ba, 13));
		// Round trip from a Shamsi date to ticks and back to its day info.
		model._date d = code._getdayinfo(ba, code._getshamsitick(ba, "1403/01/01"));
		assertEquals("1403/01/01", d.Date);
		assertEquals("Farvardin 1 1403 is a Wednesday: Saturday = 1", 5, d.DayOfWeek);
		assertEquals("۱۴۰۳/۰۱/۰۵", code._converten2fa(ba, "1403/01/05"));
		assertEquals("not a date", 0, code._datediff(ba, "1403/02"));
		// an order placed 15 minutes ago has 44 to 45 minutes left of its hour
		java.time.LocalDateTime t = java.time.LocalDateTime.now().minusMinutes(15);
		int[] j = com.b4a.manamsoftware.PersianDate.ManamPersianDate.epochDayToJalali(t.toLocalDate().toEpochDay());
		// epochDayToJalali gives year, month and day, joined here without zero padding. The order
		// clock has no seconds, so up to 59 extra seconds may have passed, which is why 44 minutes
		// is also accepted.
		String left = code._getordertime(ba, j[0] + "/" + j[1] + "/" + j[2], String.format("%02d:%02d", t.getHour(), t.getMinute()));
		assertTrue(left, left.matches("00:4[45]:\\d\\d"));
	}

	@Test
	public void regionsOfTheCity() throws Exception {
		code._lstregion.Initialize();
		code._lstregion.Add(code._json2region(ba, json("{\"Num\":1,\"cityID\":1,\"region\":\"ونک\"}")));
		code._lstregion.Add(code._json2region(ba, json("{\"Num\":2,\"cityID\":1,\"region\":\"تجریش\"}")));
		code._lstregion.Add(code._json2region(ba, json("{\"Num\":3,\"cityID\":2,\"region\":\"قصردشت\"}")));
		// CityID 1 limits searches to city 1's regions: "ونک" finds only ID 1, and an empty search
		// returns both city-1 regions.
		code._set(ba, "CityID", "1");
		anywheresoftware.b4a.objects.collections.List found = code._getcityregionsearch(ba, "ونک");
		assertEquals(1, found.getSize());
		assertEquals(1, ((model._region) found.Get(0)).ID);
		assertEquals(2, code._getcityregionsearch(ba, "").getSize());
		// _getregionlist returns only the region names of the given city id, here city 2.
		anywheresoftware.b4a.objects.collections.List names = code._getregionlist(ba, 2);
		assertEquals(1, names.getSize());
		assertEquals("قصردشت", names.Get(0));
	}

	@Test
	public void deviceHelpers() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		// _getuniqueid reads ANDROID_ID from the secure settings.
		android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5e1f0a");
		assertEquals("5e1f0a", code._getuniqueid(ba));
		// corners are rounded only on a shape background; a plain colour is left as it is
		android.view.View v = new android.view.View(app);
		v.setBackground(new android.graphics.drawable.ColorDrawable(0xffff0000));
		anywheresoftware.b4a.objects.ConcreteViewWrapper w = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper
				.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), v);
		// On a ColorDrawable both calls return without changing the background.
		code._setradius(ba, w, 1, 1, 2, 2, 3, 3, 4, 4);
		code._setcornerradius(ba, w, 1, 1, 2, 2, 3, 3, 4, 4);
		android.graphics.drawable.GradientDrawable g = new android.graphics.drawable.GradientDrawable();
		v.setBackground(g);
		code._setradius(ba, w, 1, 1, 2, 2, 3, 3, 4, 4);
		// GradientDrawable keeps eight radii, an x and y pair for each corner, in the order the
		// values were passed.
		org.junit.Assert.assertArrayEquals(new float[] { 1, 1, 2, 2, 3, 3, 4, 4 }, g.getCornerRadii(), 0);
		// a page opened with its extras
		actelanat a = App.start(actelanat.class);
		// _setdata starts the named page and puts each map entry on the intent as a string extra.
		code._setdata(a.activityBA, "actchat", anywheresoftware.b4a.keywords.Common.createMap(new Object[] { "ID", "7" }));
		android.content.Intent i = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(actchat.class.getName(), i.getComponent().getClassName());
		assertEquals("7", i.getStringExtra("ID"));
	}

	@Test
	public void unicodeEscapesOfTheHttpClient() throws Exception {
		com.talvovan.internet n = new com.talvovan.internet();
		assertEquals("\\u0627\\u0061", n._unicodeescape("\u0627a"));
		assertEquals("سلام", n._unicodeunescape(n._unicodeescape("سلام")));
	}
}
