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
	private BA ba;

	@Before
	public void setUp() throws Exception {
		App.fresh();
		main.initializeProcessGlobals();
		ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.bellador", "com.bellador.code");
	}

	private static Map json(String text) throws Exception {
		return net._json2root(null, text);
	}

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
		model._sabadinfo i = code._getsabasdinfo(ba);
		assertEquals(130000, i.Price);
		assertEquals(20000, i.Takhfif);
		assertEquals(3, i.Tedad);
		assertTrue(code._freepeyk);
		code._freepeykprice = 110000;
		code._getsabasdinfo(ba);
		assertFalse("net total must be above the threshold", code._freepeyk);
		code._freepeykprice = 0;
		code._getsabasdinfo(ba);
		assertFalse(code._freepeyk);
	}

	@Test
	public void menuItemBecomesCartItemWithItsDiscount() throws Exception {
		model._menu m = json2data._json2menu(ba, json("{\"Num\":7,\"title\":\"پیتزا\",\"content\":\"\\nپنیر\\nقارچ\\n\",\"price\":100000,"
				+ "\"takhfif\":80000,\"catID\":1,\"image\":\"p.jpg\",\"shopID\":2,\"subcatID\":3,\"popular\":\"1\",\"st\":1,\"day\":\"\"}"));
		assertEquals("پنیر، قارچ", m.Des);
		assertTrue(m.Popular);
		assertFalse(m.Etmam);
		assertEquals(20000, code._menu2sabad(ba, m).Takhfif);
		m.Takhfif = 1;
		assertEquals(0, code._menu2sabad(ba, m).Takhfif);
	}

	@Test
	public void openOrClosedByTheDaysShifts() throws Exception {
		code._daynumber = "3";
		String work = "{\"3\":\"12.16_19.0\",\"4\":\"0.0-0.0\",\"5\":\"0.0-20.2\"}";
		code._hours = "13";
		assertFalse(code._get_rest_tatil(ba, work));
		code._hours = "17";
		assertTrue(code._get_rest_tatil(ba, work));
		code._daynumber = "4";
		assertTrue("closed all day", code._get_rest_tatil(ba, work));
		code._daynumber = "5";
		code._hours = "21";
		assertFalse("an end below 12 runs past midnight", code._get_rest_tatil(ba, work));
		code._hours = "1";
		assertFalse(code._get_rest_tatil(ba, work));
		code._hours = "10";
		assertTrue(code._get_rest_tatil(ba, work));
		code._daynumber = "6";
		assertTrue("a day without hours is closed", code._get_rest_tatil(ba, work));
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
		assertEquals("30 دقیقه", r.Tahvil);
		assertTrue(r.isPickup);
		assertFalse(r.isExpress);
		assertTrue(r.Home);
		assertEquals("کسب و کار خانگی", r.Address);
		assertEquals(1, r.State);
		assertEquals(4.5f, r.Star, 0.001);
		assertEquals(35.7, r.Location.getLatitude(), 0.0001);
		code._hours = "17";
		assertEquals("closed at this hour", 0, json2data._json2rest(ba, json(shop)).State);
		assertEquals("switched off by the shop", 0, json2data._json2rest(ba, json(shop.replace("\"st\":\"1\"", "\"st\":\"0\""))).State);
	}

	@Test
	public void orderStatesAndFlags() throws Exception {
		String order = "{\"code\":\"100001\",\"mablagh\":1,\"takhfif\":0,\"copon_takhfif\":0,\"shop\":\"s\",\"shopID\":1,\"pardakht\":1,"
				+ "\"shenase\":\"\",\"deliver\":0,\"st\":%s,\"date\":\"1403/02/10\",\"clock\":\"13:05\",\"comment\":0,\"gram\":\"0\",\"hozoori\":\"%s\"}";
		model._myorder o = code._json2myorder(ba, json(String.format(order, 0, "0")));
		assertEquals("پرداخت نشده", o.State);
		assertEquals(0, o.Vaziat);
		assertEquals(-38808, o.ST);
		assertTrue(o.Gram);
		assertEquals("لغو شده", code._json2myorder(ba, json(String.format(order, -1, "0"))).State);
		assertEquals("ارسال شده", code._json2myorder(ba, json(String.format(order, 4, "0"))).State);
		assertEquals("آماده تحویل به شما در مجموعه", code._json2myorder(ba, json(String.format(order, 4, "1"))).State);
		assertEquals(-14558595, code._json2myorder(ba, json(String.format(order, 5, "1"))).ST);
	}

	@Test
	public void fieldChecks() throws Exception {
		assertTrue(code._checkmobile(ba, "09121234567"));
		assertFalse(code._checkmobile(ba, "9121234567"));
		assertFalse(code._checkmobile(ba, "0812123456"));
		assertTrue(code._checkpersian(ba, "سارا"));
		assertFalse(code._checkpersian(ba, "Sara"));
		assertFalse(code._checkpersian(ba, "س"));
		assertTrue(code._emailcheck(ba, ""));
		assertTrue(code._emailcheck(ba, "sara.m@example.com"));
		assertFalse(code._emailcheck(ba, "sara@example"));
		assertFalse(code._emailcheck(ba, "1sara@example.com"));
	}

	@Test
	public void persianDates() throws Exception {
		assertEquals("1403/01/05", code._convertfa2en(ba, "۱۴۰۳/۰۱/۰۵"));
		assertEquals("5 فروردین 1403", code._getpersiandate(ba, "۱۴۰۳/۰۱/۰۵"));
		assertEquals("1403", code._getpersiandate(ba, "1403"));
		assertEquals("اسفند", code._getmahname(ba, 12));
		assertEquals("", code._getmahname(ba, 13));
		model._date d = code._getdayinfo(ba, code._getsamsitick(ba, "1403/01/01"));
		assertEquals("1403/01/01", d.Date);
		assertEquals("Farvardin 1 1403 is a Wednesday: Saturday = 1", 5, d.DayOfWeek);
	}
}
