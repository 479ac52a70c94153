/*
 * Drives the start and sign-in screens the way a user would, clicking by visible text or by view
 * name through App. It then checks code's static data, the stored settings read by code._get, and
 * what App.server recorded. Every test starts with App.fresh before main is started, and calls
 * App.idle after an action so server replies arrive. App.next returns the page started next, or
 * null when the current page stays. toCode and numberSent bundle the shared steps up to the code
 * panel, and started() reads the start queue without building the page.
 */
package com.bellador;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The program starts and a user signs in: main, actlogin, actuserprofile, actsetcity, mm. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * A number not in the server's data, so a right code leads to the profile screen.
	 */
	static final String NEW = "09351234567";

	/** From the program's start to the code panel of the sign-in screen, with the number confirmed. */
	static Activity toCode(String number) throws Exception {
		App.fresh();
		App.start(main.class);
		App.idle();
		App.clickText("ورود");
		return numberSent(number);
	}

	/** On the sign-in screen just started: the terms accepted, the number sent and confirmed. */
	static Activity numberSent(String number) throws Exception {
		Activity login = App.next();
		assertTrue(login instanceof actlogin);
		// The terms sheet opens first and must be accepted before the number field can be used.
		App.clickText("می‌پذیرم");
		App.type(actlogin.class, "txtusername", number);
		App.click(actlogin.class, "btnlogin");
		// The confirmation sheet repeats the number; confirming with "بله" makes the server record
		// an SMS code for it.
		assertTrue(App.sheet().contains("تائید شماره موبایل"));
		assertTrue(App.sheet().contains(number));
		App.clickText("بله");
		App.idle();
		assertEquals(View.VISIBLE, App.view(actlogin.class, "pnlcode").getVisibility());
		assertNotNull(App.server.smsCode(number));
		return login;
	}

	/** A wrong code: the first four digits that are not the code sent. */
	static String wrongCode(String number) {
		String c = App.server.smsCode(number);
		// 1111 is used unless it is the real code, in which case 2222 is; either way the result
		// differs from the code sent.
		return c.equals("1111") ? "2222" : "1111";
	}

	@Test
	public void startLoadsStartDataAndGoesToLogin() throws Exception {
		App.fresh();
		App.start(main.class);
		App.idle();
		// The seed has two cities, with Tehran first.
		assertEquals(2, code._lstcity.getSize());
		assertEquals("تهران", ((model._city) code._lstcity.Get(0)).Farsi);
		assertTrue(code._lstregion.getSize() >= 6);
		assertTrue(code._lstregionprice.getSize() > 0);
		assertTrue(code._lstshops.getSize() >= 4);
		assertEquals("رستوران نارنج", code._getrest(null, 1).Name);
		assertTrue(code._serviceprice > 0 && code._freepeykprice > 0);
		assertTrue(code._date.matches("14\\d\\d/\\d\\d/\\d\\d"));
		assertTrue(code._daynumber.matches("[1-7]") && code._hours.matches("\\d+") && code._minute.matches("\\d+"));
		assertEquals(App.server.url() + "pages/agreement", code._get(null, "Agreement"));
		assertEquals(App.server.url() + "pages/club", code._bashgahabout);
		// the shop that is open all day is open; the one closed today is not
		assertEquals(1, code._getrest(null, 2).State);
		assertEquals(0, code._getrest(null, 3).State);
		// a new user chooses sign-in on the welcome screen
		assertNull(App.next());
		App.clickText("ورود");
		Activity login = App.next();
		assertTrue(login instanceof actlogin);
		assertTrue(App.texts(login).contains("ورود"));
		// the terms open by themselves, from the address the start data gave
		assertTrue(App.sheet().contains("قوانین استفاده"));
		assertEquals(App.server.url() + "pages/agreement", shadowOf((WebView) App.view(actlogin.class, "wvagreement")).getLastLoadedUrl());
	}

	@Test
	public void startWithoutServerOffersRetry() throws Exception {
		App.fresh();
		// The port is kept so that a new server can start at the address the app already uses.
		int port = App.server.port();
		App.server.stop();
		main m = App.start(main.class);
		App.idle();
		assertEquals(View.VISIBLE, App.view(main.class, "btnrefresh").getVisibility());
		assertNull(App.next());
		assertTrue(App.texts(m).contains("تلاش مجدد"));
		App.server = backend.Server.start(port);
		// btnrefresh repeats the start-data load and hides itself once the load succeeds.
		App.click(main.class, "btnrefresh");
		App.idle();
		assertEquals(View.GONE, App.view(main.class, "btnrefresh").getVisibility());
		App.clickText("ورود");
		assertTrue(App.next() instanceof actlogin);
	}

	@Test
	public void menuWithoutServerRetriesUserDataAndFeed() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		App.start(main.class);
		App.idle();
		int port = App.server.port();
		App.server.stop();
		// mm is built while the server is down, so its loads fail and it shows btnrefresh.
		App.next();
		App.idle();
		assertEquals(View.VISIBLE, App.view(mm.class, "btnrefresh").getVisibility());
		App.server = backend.Server.start(port);
		App.click(mm.class, "btnrefresh");
		App.idle();
		// After the retry the one seeded address and the feed item are both loaded.
		assertEquals(1, mm._lstaddress.getSize());
		assertEquals(1, mm.mostCurrent._lstgram.getSize());
	}

	@Test
	public void signedInStartGoesToMenuOrCityList() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		App.start(main.class);
		App.idle();
		assertTrue(App.next() instanceof mm);
		assertEquals("1", code._userid);
		assertEquals("تهران", code._mycity.Farsi);
		App.fresh();
		// A signed-in user without a city is sent to actsetcity instead of the menu.
		App.signedIn("");
		App.start(main.class);
		App.idle();
		assertTrue(App.next() instanceof actsetcity);
	}

	@Test
	public void wrongNumberIsRefused() throws Exception {
		App.fresh();
		App.start(main.class);
		App.idle();
		App.clickText("ورود");
		App.next();
		App.clickText("می‌پذیرم");
		// Ten digits are refused with a toast. The eleven-digit "08" number below is refused
		// without a sheet, and no code is sent for it.
		App.type(actlogin.class, "txtusername", "0912345678");
		App.click(actlogin.class, "btnlogin");
		assertEquals("شماره موبایل به درستی وارد شود", App.toast());
		assertEquals("", App.sheet());
		App.type(actlogin.class, "txtusername", "08123456789");
		App.click(actlogin.class, "btnlogin");
		assertEquals("", App.sheet());
		assertNull(App.server.smsCode("08123456789"));
		assertEquals(View.GONE, App.view(actlogin.class, "pnlcode").getVisibility());
	}

	@Test
	public void rightCodeLeadsToProfileThenCityThenMenu() throws Exception {
		toCode(NEW);
		// Typing the full code submits it, with no button press needed.
		App.type(actlogin.class, "txtcode", App.server.smsCode(NEW));
		App.idle();
		Activity profile = App.next();
		assertTrue(profile instanceof actuserprofile);
		assertEquals(NEW, code._get(null, "Username"));
		assertFalse(code._get(null, "userID").equals(""));
		App.type(actuserprofile.class, "txtalias", "علی");
		App.type(actuserprofile.class, "txtfamily", "رضایی");
		App.click(actuserprofile.class, "btnman");
		// the birth date from the wheels: 40 years after 1330, the 5th month
		App.click(actuserprofile.class, "lblbirthdate");
		((RecyclerView) App.view(actuserprofile.class, "rvsaal")).smoothScrollBy(0, 40 * 40);
		// Gives the smooth scroll time to finish and settle before the date is confirmed.
		App.settle(3000);
		((RecyclerView) App.view(actuserprofile.class, "rvmah")).smoothScrollBy(0, 4 * 40);
		App.settle(3000);
		App.clickText("تائید تاریخ");
		assertEquals("1370/05/01", App.view(actuserprofile.class, "lblbirthdate").getTag());
		App.clickText("ذخیره");
		App.idle();
		assertEquals("Done", code._get(null, "State"));
		assertEquals("علی", code._get(null, "Alias"));
		Activity city = App.next();
		assertTrue(city instanceof actsetcity);
		assertTrue(App.texts(city).contains("تهران") && App.texts(city).contains("شیراز"));
		ListView lv = (ListView) App.view(actsetcity.class, "lvcity");
		// Position 1 is the second city in the list.
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		App.idle();
		assertEquals("شیراز", code._get(null, "UserCity"));
		assertEquals("2", code._get(null, "CityID"));
		// the start data again, for Shiraz, then the menu
		assertTrue(App.next() instanceof main);
		App.idle();
		Activity menu = App.next();
		App.idle();
		assertTrue(menu instanceof mm);
		// the new user's data, as the server keeps it
		assertEquals("علی", code._profile.Get("alias"));
		assertEquals("2", code._profile.Get("sex"));
		assertEquals("1370/05/01", code._profile.Get("birthDate"));
		assertEquals(0, mm._lstaddress.getSize());
		assertEquals(24, mm._lstpeyk.getSize());
		assertEquals(3, mm._lsttype.getSize());
		assertTrue(App.texts(menu).contains("فست‌فود"));
		App.clickText("رستوران");
		assertEquals(1, actcomplex._lstcomplex.getSize());
		assertEquals("رستوران حافظیه", ((model._rest) actcomplex._lstcomplex.Get(0)).Name);
	}

	@Test
	public void knownUserSignsInByTheSmsToMenu() throws Exception {
		App.fresh();
		code._set(null, "UserCity", "تهران");
		code._set(null, "CityID", "1");
		App.start(main.class);
		App.idle();
		App.clickText("ورود");
		App.next();
		App.clickText("می‌پذیرم");
		App.type(actlogin.class, "txtusername", "09120000001");
		App.click(actlogin.class, "btnlogin");
		App.clickText("بله");
		App.idle();
		// the code comes by SMS and is sent once, leading zeros and all
		String c = App.server.smsCode("09120000001");
		// The code reaches the app inside SMS text as the SMS retriever delivers it. The app takes
		// the code from that text and submits it, so nothing is typed.
		assertTrue(de.donmanfred.SMSVerificationwrapper.receive("<#> کد ورود بلادور: " + c + "\nEWkcsoohMqa"));
		App.settle();
		App.idle();
		// No toast means the code was accepted on the first try.
		assertEquals("", App.toast());
		assertEquals("Done", code._get(null, "State"));
		assertEquals("سارا", code._get(null, "Alias"));
		assertTrue(App.next() instanceof mm);
	}

	@Test
	public void wrongCodeThreeTimesStartsOver() throws Exception {
		toCode(NEW);
		String wrong = wrongCode(NEW);
		App.type(actlogin.class, "txtcode", wrong);
		App.idle();
		assertEquals("کد صحیح نیست", App.toast());
		// A wrong code clears the field and leaves the code panel open for another try.
		assertEquals("", ((android.widget.TextView) App.view(actlogin.class, "txtcode")).getText().toString());
		// Clears earlier toasts, so the next check only sees a toast from this attempt.
		ShadowToast.reset();
		App.type(actlogin.class, "txtcode", wrong);
		App.idle();
		assertEquals("کد صحیح نیست", App.toast());
		assertEquals(View.VISIBLE, App.view(actlogin.class, "pnlcode").getVisibility());
		App.type(actlogin.class, "txtcode", wrong);
		App.idle();
		// The third wrong code ends the attempt.
		assertEquals("از دفعات مجاز بیشتر تلاش کردید", App.toast());
		// the sign-in starts over: number entry with the terms open again, nothing saved
		assertEquals(View.GONE, App.view(actlogin.class, "pnlcode").getVisibility());
		assertTrue(App.sheet().contains("قوانین استفاده"));
		assertEquals("", code._get(null, "State"));
		assertNull(App.next());
	}

	@Test
	public void profileSaveWithBadFieldIsRefused() throws Exception {
		toCode(NEW);
		App.type(actlogin.class, "txtcode", App.server.smsCode(NEW));
		App.idle();
		assertTrue(App.next() instanceof actuserprofile);
		// no sex chosen
		App.type(actuserprofile.class, "txtalias", "علی");
		App.type(actuserprofile.class, "txtfamily", "رضایی");
		App.clickText("ذخیره");
		App.idle();
		assertEquals("اطلاعات بدرستی وارد بشود", App.toast());
		// a bad e-mail
		ShadowToast.reset();
		App.click(actuserprofile.class, "btnwoman");
		App.type(actuserprofile.class, "txtemail", "ali@");
		App.clickText("ذخیره");
		App.idle();
		assertEquals("اطلاعات بدرستی وارد بشود", App.toast());
		// Latin letters never reach the name field, so the name is too short
		ShadowToast.reset();
		App.type(actuserprofile.class, "txtemail", "");
		App.type(actuserprofile.class, "txtalias", "Ali");
		// The name field filters out Latin letters, so it stays empty.
		assertEquals("", ((android.widget.TextView) App.view(actuserprofile.class, "txtalias")).getText().toString());
		App.clickText("ذخیره");
		App.idle();
		assertEquals("اطلاعات بدرستی وارد بشود", App.toast());
		assertNull(App.next());
		assertEquals("", code._get(null, "State"));
		// back closes the date wheels; a first sign-in cannot leave the screen
		App.click(actuserprofile.class, "lblbirthdate");
		assertEquals(View.VISIBLE, App.view(actuserprofile.class, "pselectdate").getVisibility());
		// App.current is the page on top. The back key is sent to it directly, and the first press
		// only closes the date wheels.
		App.current.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		App.settle();
		assertEquals(View.GONE, App.view(actuserprofile.class, "pselectdate").getVisibility());
		App.current.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		App.settle();
		assertFalse(App.current.isFinishing());
		assertNull(App.next());
	}

	/** The screen the app started last (the queue of started screens is emptied). */
	static String started() {
		android.content.Intent i, last = null;
		// Empties the queue of started pages and keeps the last one. The short class name of a
		// page in this package starts with a dot, which is removed.
		while ((i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			last = i;
		return last == null || last.getComponent() == null ? null : last.getComponent().getShortClassName().replace(".", "");
	}

	@Test
	public void menuLoadsUserDataAndOpensEachScreen() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		App.start(main.class);
		App.idle();
		Activity menu = App.next();
		App.idle();
		assertTrue(menu instanceof mm);
		assertEquals("sara@example.com", code._profile.Get("mail"));
		assertEquals(250000, ((Number) code._profile.Get("etebar")).intValue());
		assertEquals(1, mm._lstaddress.getSize());
		assertEquals(3, mm._lsttype.getSize());
		App.clickText("فست‌فود");
		assertEquals("actcomplex", started());
		assertEquals("فست‌فود", actcomplex._tmpcat.Alias);
		assertEquals(1, actcomplex._lstcomplex.getSize());
		assertEquals("فست فود شب‌تاب", ((model._rest) actcomplex._lstcomplex.Get(0)).Name);
		App.click(mm.class, "btnsearch");
		assertEquals("actsearchinfo", started());
		// Each entry pairs a button on mm with the name of the page it should start.
		for (String[] b : OrderTest.USER_BUTTONS) {
			App.click(mm.class, b[0]);
			assertEquals(b[1], started());
		}
		// Pages opened from mm are flagged so they know where they were opened from.
		assertTrue(actmyaddress._frommm);
		assertTrue(actuserprofile._editprofilefrommainpage);
	}

	@Test
	public void profileEditFromMenuSavesAndReturns() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		App.start(main.class);
		App.idle();
		App.next();
		App.idle();
		App.click(mm.class, "btnprofile");
		Activity profile = App.next();
		assertTrue(profile instanceof actuserprofile);
		// the stored birth date is shown and locked, the stored sex chosen
		assertTrue(App.texts(profile).contains("1370/05/12"));
		// Once a birth date is stored it is shown but cannot be changed.
		assertFalse(App.view(actuserprofile.class, "lblbirthdate").isEnabled());
		// The tag of pnlitem holds the stored sex, "1" for this user.
		assertEquals("1", String.valueOf(App.view(actuserprofile.class, "pnlitem").getTag()));
		assertEquals("سارا", ((android.widget.TextView) App.view(actuserprofile.class, "txtalias")).getText().toString());
		App.type(actuserprofile.class, "txtfamily", "کریمی");
		App.clickText("ذخیره");
		App.idle();
		assertEquals("با موفقیت انجام یافت", App.toast());
		// An edit made from the menu returns to mm after saving. The new family name is then both
		// in the server profile and in the settings.
		assertTrue(App.next() instanceof mm);
		App.idle();
		assertEquals("کریمی", code._profile.Get("family"));
		assertEquals("کریمی", code._get(null, "Family"));
	}
}
