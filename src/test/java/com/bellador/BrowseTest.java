/*
 * Tests shop search on actsearchinfo and the list of shops of one type on actcomplex, end to end
 * against the server's seed data. Each test restarts the app with App.fresh(), signs in as a
 * Tehran user and goes from main to the mm menu. It then taps views by their shown text and checks
 * the screen's texts and the modules' static lists. The clock property fixes the app's current
 * time so the same shops are open on every run, and App.idle() follows each step that sends a
 * request.
 */
package com.bellador;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Finding a shop: the search screen (actsearchinfo) and the shops of a type (actcomplex). */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	/**
	 * A Wednesday at 17:00 in Tehran: نارنج (1) is between its shifts, حافظیه (4, Shiraz) and ساحل
	 * (6) are open, گلستان (5) is off (st 0).
	 */
	@Before
	public void clock() {
		System.setProperty("bellador.now", "2024-05-08T17:00");
	}

	@After
	public void unclock() {
		// Cleared so that tests in other classes see the real clock.
		System.clearProperty("bellador.now");
	}

	/** From the program's start as a signed-in user in Tehran to the main menu. */
	private static Activity mainMenu() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		App.start(main.class);
		// Waits for main's requests; next() then builds the screen main started, which has to be
		// mm.
		App.idle();
		Activity m = App.next();
		assertTrue(m instanceof mm);
		// A second wait covers the requests the menu sends itself, such as its slides.
		App.idle();
		return m;
	}

	/**
	 * Unlike App.find, this uses isShown, which also requires every ancestor to be visible and
	 * attached.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown())
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View r = find(((ViewGroup) v).getChildAt(i), text);
				if (r != null)
					return r;
			}
		return null;
	}

	/** Taps the shown view with that text (the view or the panel holding it). */
	private static void tap(View root, String text) {
		View v = find(root, text);
		assertNotNull(text, v);
		// Climbs to the nearest ancestor with a click listener, because a list row can handle the
		// tap on its panel rather than on the label.
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
		App.settle();
	}

	/**
	 * Types the text, then sends the search editor action as the keyboard's search key would, and
	 * waits for the reply.
	 */
	private static void search(String text) throws Exception {
		App.type(actsearchinfo.class, "txtsearch", text);
		((EditText) App.view(actsearchinfo.class, "txtsearch")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		App.idle();
	}

	@Test
	public void searchListsShopsAndFoodsAndAFoodOpensItsShopMenu() throws Exception {
		Activity m = mainMenu();
		tap(m.getWindow().getDecorView(), "جستجوی غذا و فروشگاه");
		Activity s = App.next();
		assertTrue(s instanceof actsearchinfo);
		search("کباب");
		// shops by their kinds of food (Tanavo), open ones first; foods from the server
		assertEquals(2, actsearchinfo.mostCurrent._lstshops.getSize());
		// The texts are joined by newlines, so each contains check below fixes the name,
		// description, prices and discount in layout order.
		String t = App.texts(s);
		assertTrue(t, t.indexOf("رستوران نارنج") < t.indexOf("رستوران گلستان"));
		assertTrue(t, t.contains("15%"));
		assertTrue(t, t.contains("چلوکباب کوبیده\nدو سیخ کوبیده، برنج ایرانی\n120,000"));
		assertTrue(t, t.contains("جوجه کباب\nسینه مرغ زعفرانی\n99,000\n110,000\n10% تخفیف"));
		assertFalse(App.view(actsearchinfo.class, "pnlloading").isShown());

		tap(s.getWindow().getDecorView(), "جوجه کباب");
		// The tap sets the shop (ID 1) and the food to show (FoodFindID 2) on actviewmenu before
		// the menu screen is built, with the cart left empty.
		assertEquals(1, actviewmenu._rest.ID);
		assertEquals(2, actviewmenu._rest.FoodFindID);
		assertEquals(0, code._lstsabad.getSize());
		Activity v = App.next();
		App.idle();
		assertTrue(v instanceof actviewmenu);
		assertTrue(App.texts(v).contains("جوجه کباب"));
	}

	@Test
	public void aFoodCategoryIsSearchedAndASlideOpensItsShopOrLink() throws Exception {
		Activity m = mainMenu();
		ViewGroup slides = (ViewGroup) App.view(mm.class, "pnlslider");
		// The seed data has two slides: the first opens shop 1's menu and the second opens a page
		// in the browser.
		assertEquals(2, slides.getChildCount());
		slides.getChildAt(0).performClick();
		assertEquals(1, actviewmenu._rest.ID);
		// This call takes the intent off the queue, so the next check reads only what the second
		// slide started.
		assertEquals(actviewmenu.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		slides.getChildAt(1).performClick();
		assertEquals("https://food-orders.example/pages/club", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

		// Tapping a category opens the search screen with the category's name filled in and
		// already searched.
		tap(m.getWindow().getDecorView(), "کیک");
		Activity s = App.next();
		App.idle();
		assertEquals("کیک", ((TextView) App.view(actsearchinfo.class, "txtsearch")).getText().toString());
		assertTrue(App.texts(s), App.texts(s).contains("کیک شکلاتی"));
	}

	@Test
	public void shortSearchIsRefusedAndNoResultOrNoServerIsSaid() throws Exception {
		mainMenu();
		Activity s = App.start(actsearchinfo.class);
		// three characters, but only two that are not spaces: nothing is sent
		search(" کب ");
		assertFalse(App.view(actsearchinfo.class, "pnlloading").isShown());
		assertEquals(0, actsearchinfo.mostCurrent._lstshops.getSize());
		// Since nothing was sent, neither results nor the no-result panel appear.
		assertFalse(App.view(actsearchinfo.class, "pnlnoorder").isShown());

		search("لازانیا");
		assertTrue(App.view(actsearchinfo.class, "pnlnoorder").isShown());
		assertTrue(App.texts(s).contains("نتیجه‌ای پیدا نشد"));

		// With the server stopped the request fails, and the app shows its connection toast and
		// hides the loading panel.
		App.server.stop();
		search("پیتزا");
		assertEquals("اتصال به اینترنت برقرار نشد", App.toast());
		assertFalse(App.view(actsearchinfo.class, "pnlloading").isShown());
	}

	@Test
	public void aSearchAfterOneWithNoResultShowsItsResultsInPlace() throws Exception {
		mainMenu();
		App.start(actsearchinfo.class);
		search("حافظیه"); // Shiraz's shop: none for a Tehran user
		assertTrue(App.view(actsearchinfo.class, "pnlnoorder").isShown());
		search("نارنج");
		View rv = App.view(actsearchinfo.class, "rvshops"), title = App.view(actsearchinfo.class, "lblfootitle");
		// After a search with no result, the new list has to fit inside the parent of pitem rather
		// than being placed after the old panel.
		assertTrue(rv.isShown() && rv.getBottom() <= ((View) App.view(actsearchinfo.class, "pitem").getParent()).getHeight());
		search("کباب");
		ViewGroup food = (ViewGroup) App.view(actsearchinfo.class, "pnlfood");
		// With foods found, the food title sits below the shop list and the two foods sit below
		// the title.
		assertTrue(title.isShown() && title.getTop() >= rv.getBottom() && food.getTop() >= title.getBottom());
		assertEquals(2, food.getChildCount());
	}

	/**
	 * The shop IDs of actcomplex._lstcomplex in list order, separated by spaces; "" when the list
	 * is empty.
	 */
	private static String ids() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < actcomplex._lstcomplex.getSize(); i++)
			sb.append(i == 0 ? "" : " ").append(((model._rest) actcomplex._lstcomplex.Get(i)).ID);
		return sb.toString();
	}

	/** Opens the filter sheet and taps the option with that caption; the sheet closes. */
	private static void filter(String caption) throws Exception {
		App.click(actcomplex.class, "btnfilter");
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), caption);
		// An empty sheet() confirms that the tap also closed the sheet.
		assertEquals("", App.sheet());
	}

	private static Activity restaurants() throws Exception {
		Activity m = mainMenu();
		tap(m.getWindow().getDecorView(), "رستوران");
		Activity c = App.next();
		assertTrue(c instanceof actcomplex);
		return c;
	}

	@Test
	public void aTypeListsItsShopsAndEachFilterAndSortGivesItsOrder() throws Exception {
		Activity c = restaurants();
		String t = App.texts(c);
		assertTrue(t, t.startsWith("رستوران ساحل\n"));
		assertTrue(t, t.contains("\nرستوران\n"));
		// the Tehran restaurants of code._lstshops, open ones first (a stable sort keeps their own order)
		assertEquals("6 1 5", ids());

		filter("فقط فروشگاه‌های باز");
		assertEquals("6", ids());
		// Each filter starts again from all of the type's shops, not from the last result: free
		// delivery gives 5 even though open-only gave just 6.
		filter("ارسال رایگان");
		assertEquals("5", ids());
		filter("قدیمی‌ترین‌ها");
		assertEquals("1 5 6", ids());
		filter("جدیدترین‌ها");
		assertEquals("6 5 1", ids());
		filter("پرطرفدارترین‌ها"); // more than 10 reviews, most first: 25, 12 (نارنج has 10)
		assertEquals("5 6", ids());
		App.click(actcomplex.class, "btnfilter");
		// The sheet marks the current option with ✓ before its caption, so the option is tapped
		// directly here, without filter().
		assertTrue(App.sheet(), App.sheet().contains("✓\nپرطرفدارترین‌ها"));
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "بیشترین تخفیف");
		assertEquals("5 6", ids()); // 15% and 5%; none for the others
		filter("همه فروشگاه‌ها");
		assertEquals("6 1 5", ids());

		// the text filter: name, delivery note or address
		tap(c.getWindow().getDecorView(), "جستجو");
		App.type(actcomplex.class, "txtsearch", "ساحل");
		assertEquals("6", ids());
		App.type(actcomplex.class, "txtsearch", "رایگان");
		assertEquals("5", ids());
		// Matches only by the address, and the matching shop stays shown on the screen.
		App.type(actcomplex.class, "txtsearch", "پارک ملت");
		assertEquals("5", ids());
		assertTrue(App.texts(c).contains("رستوران گلستان"));
		// Closing the bar brings back the full list in its first order.
		tap(c.getWindow().getDecorView(), "بستن");
		assertEquals("6 1 5", ids());

		// a shop opens its menu, not at any food
		tap(c.getWindow().getDecorView(), "رستوران ساحل");
		assertEquals(6, actviewmenu._rest.ID);
		// FoodFindID 0 means the menu opens at no particular food.
		assertEquals(0, actviewmenu._rest.FoodFindID);
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(actviewmenu.class.getName(), i.getComponent().getClassName());
	}

	/**
	 * Feeds the location manager a GPS fix with 5 m accuracy and the current time, then settles so
	 * the screen's listener runs.
	 */
	private static void locate(double lat, double lng) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setAccuracy(5);
		l.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(l);
		App.settle();
	}

	/** The device's answer to the permission request the screen made. */
	private static void answer(Activity c, boolean grant) {
		String p = Manifest.permission.ACCESS_FINE_LOCATION;
		// The screen must have asked for fine location; the result is delivered with the request
		// code it used, where 0 means granted and -1 denied.
		assertEquals(p, shadowOf(c).getLastRequestedPermission().requestedPermissions[0]);
		if (grant)
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p);
		c.onRequestPermissionsResult(shadowOf(c).getLastRequestedPermission().requestCode, new String[] { p },
				new int[] { grant ? 0 : -1 });
		App.settle();
	}

	@Test
	public void nearbyListsTheShopsInRangeByDistance() throws Exception {
		Activity c = restaurants();
		filter("نزدیک‌ترین‌ها به من");
		// Until permission is answered, the list stays empty.
		assertEquals("", ids());
		answer(c, true);
		// Loading shows while the screen waits for a first fix.
		assertTrue(App.view(actcomplex.class, "pnlloading").isShown());
		locate(35.7590, 51.4050); // ونک, Tehran
		assertFalse(App.view(actcomplex.class, "pnlloading").isShown());
		// Tehran's restaurants, nearest first
		assertEquals("1 6 5", ids());
		String t = App.texts(c);
		// A distance under a kilometre is shown in metres with one decimal, a longer one in
		// kilometres, each followed by the address.
		assertTrue(t, t.contains("481.8 متر\nونک، پلاک 12"));
		assertTrue(t, t.contains("3.5 کیلومتر\nسعادت‌آباد، بلوار دریا"));
		assertTrue(t, t.indexOf("رستوران نارنج") < t.indexOf("رستوران ساحل"));
	}

	@Test
	public void nearbyRefusedOrOutOfRange() throws Exception {
		Activity c = restaurants();
		filter("نزدیک‌ترین‌ها به من");
		answer(c, false);
		// Denial shows a toast asking for location access, and no fix is awaited.
		assertEquals("لطفاً دسترسی موقعیت را تائید کنید", App.toast());

		filter("نزدیک‌ترین‌ها به من");
		answer(c, true);
		locate(41.0082, 28.9784); // Istanbul: every shop is out of range
		assertEquals("", ids());
		assertTrue(App.texts(c).contains("فروشگاهی پیدا نشد"));
		// the next filter shows its shops again
		filter("همه فروشگاه‌ها");
		assertEquals("6 1 5", ids());
		assertFalse(App.view(actcomplex.class, "pnlnoorder").isShown());
		assertTrue(App.texts(c).contains("رستوران ساحل"));
	}
}
