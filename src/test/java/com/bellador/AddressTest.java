/*
 * Drives the address screens under Robolectric. Each scenario starts the app from main as a
 * signed-in user, goes on to my addresses or to the delivery choice, and acts through clicks, the
 * back key and map-page events. The map is a WebView: the JavaScript the app runs in it is read
 * back from its shadow, and the page's replies are sent in through its "B4A" interface by page().
 * Results are checked on screen, in toasts, in mm._lstaddress, in stored code values such as
 * SabadPeyk, GPS and Hozoori, and on the server through App.post. Every scenario begins with
 * App.fresh(), and "bellador.now" fixes the server's hour for delivery prices.
 */
package com.bellador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;

/** My addresses (list, add on the map, delete) and choosing the delivery address of an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
	/**
	 * Clears the fixed clock so that a time set by one test does not leak into the next.
	 */
	@After
	public void clock() {
		System.clearProperty("bellador.now");
	}

	// ---- my addresses ----

	@Test
	public void listsSavedAddresses() throws Exception {
		openMyAddresses();
		// Opened from mm, the screen shows the map panel first; the back key then closes only the
		// map, not the screen.
		assertTrue(App.view(actmyaddress.class, "pnlmaps").isShown()); // from mm the map opens at once
		back(); // closes the map
		assertFalse(App.view(actmyaddress.class, "pnlmaps").isShown());
		String list = cards();
		// cards() joins every card text with newlines, so the checks use contains.
		assertTrue(list, list.contains("خانه") && list.contains("ونک، خیابان ملاصدرا، پلاک 5") && list.contains("تهران"));
		assertFalse(App.view(actmyaddress.class, "pnlnoaddress").isShown());
	}

	@Test
	public void addsAddressPlacedOnMap() throws Exception {
		openMyAddresses();
		// The map page is loaded into the WebView as soon as the screen opens.
		assertEquals("https://food-orders.example/pages/map", shadowOf(map()).getLastLoadedUrl());
		// the device's fix centres the page; the page then reports its centre
		assertEquals("setView(35.7601,51.4102)", js());
		// getReady must come first; only after it does the app set the page and move to the city's
		// centre.
		page("getReady", "1");
		assertEquals("setView(35.6892,51.3890)", js()); // the city's centre, after setPage
		// The first setLocation does not reveal the save button (see
		// savingNeedsAnExactPointAndTheTexts). The second does, and its point is the one that is
		// saved.
		page("setLocation", "35.6892,51.389");
		page("setLocation", "35.7601,51.4102");
		App.click(actmyaddress.class, "btnsavenewaddress");
		// Saving asks the page to find the address of the last reported point.
		assertEquals("getAddress(35.7601,51.4102)", js());
		page("getAddress", "{\"formatted_address\":\"تهران، ونک، خیابان 'گاندی'\",\"district\":\"ونک\",\"city\":\"تهران\"}");
		TextView post = (TextView) App.view(actmyaddress.class, "txtpostaddress");
		// Single quotes are removed from the address the page returns. The field is locked because
		// the page supplied the text.
		assertEquals("تهران، ونک، خیابان گاندی", post.getText().toString());
		assertFalse(post.isEnabled());
		fill("txttitle", "محل کار");
		fill("txtotherinfo", "پلاک ۱۲ & ۱۴");
		App.click(actmyaddress.class, "btnregisternewaddress");
		assertEquals("آدرس جدید با موفقیت ثبت شد", App.toast());
		Map<?, ?> a = address(1);
		assertEquals("محل کار", a.get("title"));
		// The saved address is the post address, " - " and the other info. Persian digits become
		// Latin ("۱۲" gives "12"), and the "&" survives the form post.
		assertEquals("تهران، ونک، خیابان گاندی - پلاک 12 & 14", a.get("address"));
		assertEquals("ونک", a.get("region"));
		assertEquals("تهران", a.get("city"));
		assertEquals("35.7601,51.4102", a.get("location"));
		// "0" because the apartment box was left unchecked.
		assertEquals("0", a.get("complex"));
		assertTrue(cards().contains("محل کار"));
	}

	@Test
	public void savingNeedsAnExactPointAndTheTexts() throws Exception {
		openMyAddresses();
		page("setLocation", "35.7601,51.4102");
		View save = App.view(actmyaddress.class, "btnsavenewaddress");
		// After only one setLocation the save button stays hidden, and a click gives the
		// exact-point toast instead of saving.
		assertFalse(save.isShown());
		App.click(actmyaddress.class, "btnsavenewaddress");
		assertEquals("انتخاب موقعیت دقیق بروی نقشه", App.toast());
		page("setLocation", "35.7601,51.4102");
		assertTrue(save.isShown());
		App.click(actmyaddress.class, "btnsavenewaddress");
		page("getAddress", "ZERO_RESULTS"); // no address known here: the region is typed by hand
		assertTrue(App.view(actmyaddress.class, "txtpostaddress").isEnabled());
		// With no address from the page, the field is unlocked and shows the region hint.
		assertTrue(App.texts(App.current).contains("نام منطقه یا محله"));
		// Each click stops at the first empty field, in order region, title, other info, and
		// nothing is saved.
		App.click(actmyaddress.class, "btnregisternewaddress");
		assertEquals("نام منطقه و یا محله وارد شود", App.toast());
		fill("txtpostaddress", "قیطریه");
		App.click(actmyaddress.class, "btnregisternewaddress");
		assertEquals("عنوان را وارد کنید", App.toast());
		fill("txttitle", "مادر");
		App.click(actmyaddress.class, "btnregisternewaddress");
		assertEquals("اطلاعات تکمیلی را وارد کنید", App.toast());
		// Still only the seed's address.
		assertEquals(1, mm._lstaddress.getSize());
		// an apartment needs its floor and unit
		App.click(actmyaddress.class, "chkaparteman");
		assertTrue(App.view(actmyaddress.class, "pnlsetapart").isShown());
		fill("txtotherinfo", "کوچه یاس");
		App.click(actmyaddress.class, "btnregisternewaddress");
		assertEquals("شماره طبقه را وارد کنید", App.toast());
		fill("txttabaghe", "3");
		App.click(actmyaddress.class, "btnregisternewaddress");
		assertEquals("شماره واحد را وارد کنید", App.toast());
		fill("txtvahed", "12");
		// With a user id the server does not know, the save fails. The loading panel must hide
		// again so that the same form can be retried.
		code._userid = "99"; // the server refuses it (no such user)
		App.click(actmyaddress.class, "btnregisternewaddress");
		assertEquals("ثبت آدرس جدید با مشکل مواجه شد", App.toast());
		assertFalse(App.view(actmyaddress.class, "pnlloading").isShown());
		code._userid = "1";
		App.click(actmyaddress.class, "btnregisternewaddress");
		assertEquals("آدرس جدید با موفقیت ثبت شد", App.toast());
		Map<?, ?> a = address(1);
		// With the apartment box, the floor and unit are appended to the other info. A region
		// typed by hand is stored as the fixed fallback region, not as the text typed.
		assertEquals("قیطریه - کوچه یاس طبقه 3 واحد 12", a.get("address"));
		assertEquals("ناشناس", a.get("region"));
		// "1" because the apartment box is checked.
		assertEquals("1", a.get("complex"));
	}

	@Test
	public void deletesAfterTheDialogsYes() throws Exception {
		openMyAddresses();
		back();
		// Delete first opens actdialog; only its yes button sends the request.
		App.click(actmyaddress.class, "btndelete");
		assertTrue(App.next() instanceof actdialog);
		assertTrue(App.texts(App.current).contains("حذف آدرس"));
		clickText(App.current.getWindow().getDecorView(), "بله");
		assertEquals("آدرس با موفقیت حذف شد", App.toast());
		assertEquals(0, mm._lstaddress.getSize());
		assertTrue(App.view(actmyaddress.class, "pnlnoaddress").isShown());
		// The address is also gone on the server, not only from the local list.
		assertEquals(0, new JSONObject(App.post("Profile/GetUserData", "ID=1")).getJSONArray("Addresses").length());
	}

	@Test
	public void failedDeleteKeepsTheListAndFreesTheScreen() throws Exception {
		openMyAddresses();
		back();
		// Deleting on the server first makes the app's own delete fail, so the local list must
		// keep its entry.
		App.post("Profile/deleteAddress", "ID=1&userID=1"); // gone already (another device)
		App.click(actmyaddress.class, "btndelete");
		App.next();
		clickText(App.current.getWindow().getDecorView(), "بله");
		assertEquals("حذف آدرس با مشکل مواجه شد", App.toast());
		assertEquals(1, mm._lstaddress.getSize());
		assertFalse(App.view(actmyaddress.class, "pnlloading").isShown());
	}

	// ---- choosing the delivery address ----

	@Test
	public void choosesByDistance() throws Exception {
		App.fresh();
		// Fixes the server's hour at 23, which sets the hourly part of the price.
		System.setProperty("bellador.now", "2024-05-11T23:00");
		App.signedIn("تهران");
		startToMenu();
		OrderTest.openShop(2); // 4.1 km from the saved address
		OrderTest.tap(OrderTest.food("پیتزا مخصوص"));
		OrderTest.openCart();
		App.click(actsabad.class, "pnlnext");
		assertTrue(App.next() instanceof actselectaddress);
		App.click(actselectaddress.class, "pnlbypeyk");
		pick("خانه");
		assertEquals("actregistertaeid", started());
		assertEquals(String.valueOf(17000 + 5000), code._get(null, "SabadPeyk")); // km key "4", 23 o'clock
		// The value is stored as city, region and address, joined by commas.
		assertEquals("تهران,ونک,ونک، خیابان ملاصدرا، پلاک 5", code._get(null, "DeliverAddress"));
		assertEquals("35.7590,51.4050", code._get(null, "GPS"));
		assertEquals("0", code._get(null, "Complex"));
		// "0" marks a courier delivery.
		assertEquals("0", code._get(null, "Hozoori"));
	}

	@Test
	public void distanceKeyIsWholeKmAndHalfKmOrLessIsZero() throws Exception {
		App.fresh();
		saveOnServer("نزدیک", "تهران", "ونک", "35.7602,51.4100"); // 300 m from shop 1
		saveOnServer("کمی دور", "تهران", "ونک", "35.7647,51.4100"); // 800 m
		selectAddress("2024-05-11T23:00", "تهران", 1);
		pick("نزدیک"); // key "0", less the shop's own share (PeykPay 2000)
		// Key "0" costs 10000, less the shop's 2000 share, plus 5000 for 23 o'clock, which gives
		// 13000. 800 m counts as key "1": 12000 - 2000 + 5000 = 15000.
		assertEquals(String.valueOf(10000 - 2000 + 5000), code._get(null, "SabadPeyk"));
		pick("کمی دور"); // key "1"
		assertEquals(String.valueOf(12000 - 2000 + 5000), code._get(null, "SabadPeyk"));
	}

	@Test
	public void refusesAnAddressBeyondTheShopsRange() throws Exception {
		App.fresh();
		saveOnServer("ویلا", "تهران", "ونک", "35.6000,51.3000"); // about 21 km from shop 2 (range 8)
		selectAddress("2024-05-11T23:00", "تهران", 2);
		pick("ویلا");
		// When the address is out of range, no screen starts and no address is stored. Continue
		// then asks for an address again.
		assertEquals("", started());
		assertTrue(shownToast("خارج از محدوده سرویس‌دهی با پیک"));
		assertEquals("", code._get(null, "DeliverAddress"));
		back(); // closes the list
		clickText(App.current.getWindow().getDecorView(), "ادامه");
		assertEquals("آدرس محل تحویل انتخاب شود", App.toast());
		assertEquals("", started());
	}

	@Test
	public void choosesByRegionPrice() throws Exception {
		App.fresh();
		saveOnServer("خانه شیراز", "شیراز", "قصردشت", "29.6180,52.5080"); // shop 4 is in معالی‌آباد
		selectAddress("2024-05-11T22:00", "شیراز", 4);
		// A courier pick must reset a stale Hozoori "1" to "0".
		code._set(null, "Hozoori", "1"); // left by an earlier pickup choice
		pick("خانه شیراز");
		assertEquals("actregistertaeid", started());
		// The region's 12000 plus the hourly price. clockPrice uses hour 22 or the local hour,
		// whichever is later.
		assertEquals(String.valueOf(12000 + clockPrice(22)), code._get(null, "SabadPeyk"));
		// The regex removes everything after the last comma and leaves "city,region,".
		assertEquals("شیراز,قصردشت,", code._get(null, "DeliverAddress").replaceAll("[^,]*$", ""));
		assertEquals("29.6180,52.5080", code._get(null, "GPS"));
		assertEquals("0", code._get(null, "Hozoori"));
	}

	@Test
	public void regionWithNoPriceCostsTheCitysDelivery() throws Exception {
		App.fresh();
		saveOnServer("بی‌نام", "شیراز", "ناشناس", "29.6200,52.5500");
		selectAddress("2024-05-11T22:00", "شیراز", 4);
		pick("بی‌نام");
		// A region with no price of its own gets the city's delivery price, which here is also
		// 12000.
		assertEquals(String.valueOf(12000 + clockPrice(22)), code._get(null, "SabadPeyk"));
	}

	@Test
	public void addsAnAddressWhileChoosing() throws Exception {
		App.fresh();
		selectAddress("2024-05-11T23:00", "تهران", 2);
		App.click(actselectaddress.class, "btnadd");
		assertTrue(App.next() instanceof actmyaddress);
		assertTrue(App.view(actmyaddress.class, "pnlmaps").isShown());
		page("setLocation", "35.7800,51.3700");
		page("setLocation", "35.7810,51.3690");
		App.click(actmyaddress.class, "btnsavenewaddress");
		page("getAddress", "{\"formatted_address\":\"تهران، سعادت‌آباد\",\"district\":\"سعادت‌آباد\",\"city\":\"تهران\"}");
		fill("txttitle", "دفتر");
		fill("txtotherinfo", "برج ۲");
		App.click(actmyaddress.class, "btnregisternewaddress");
		assertEquals("actselectaddress", started()); // back to the choice, with the new address
		assertEquals("دفتر", address(1).get("title"));
		// The flag is cleared on return, so a later visit to my addresses is not treated as part
		// of choosing.
		assertFalse(actmyaddress._selectaddress);
	}

	@Test
	public void freeDeliveryCostsNothing() throws Exception {
		App.fresh();
		saveOnServer("خانه شیراز", "شیراز", "قصردشت", "29.6180,52.5080");
		selectAddress("2024-05-11T22:00", "شیراز", 4);
		code._freepeyk = true; // the basket is past FreePeykPrice
		pick("خانه شیراز");
		assertEquals("actregistertaeid", started());
		// Free delivery sets the price to "0" but still stores the address and GPS.
		assertEquals("0", code._get(null, "SabadPeyk"));
		// A second scenario in the same test, in another city, starting again from a fresh state.
		App.fresh();
		selectAddress("2024-05-11T23:00", "تهران", 2);
		code._freepeyk = true;
		pick("خانه");
		assertEquals("actregistertaeid", started());
		assertEquals("0", code._get(null, "SabadPeyk"));
		assertEquals("35.7590,51.4050", code._get(null, "GPS"));
	}

	@Test
	public void choosesPickupInPerson() throws Exception {
		App.fresh();
		selectAddress("2024-05-11T23:00", "تهران", 2);
		App.click(actselectaddress.class, "pnlhozoory");
		// Pickup shows a list of times. Picking one stores its text with a fixed suffix, no GPS,
		// and Hozoori "1".
		assertTrue(App.view(actselectaddress.class, "pclockitems").isShown());
		clickText(App.view(actselectaddress.class, "pclockitems"), "تا یک ساعت دیگر");
		assertEquals("actregistertaeid", started());
		assertEquals("تا یک ساعت دیگر بصورت حضوری در مجموعه", code._get(null, "DeliverAddress"));
		assertEquals("0", code._get(null, "SabadPeyk"));
		assertEquals("", code._get(null, "GPS"));
		assertEquals("1", code._get(null, "Hozoori"));
	}

	// ---- helpers ----

	/** From the program's start as the seed's user 1 to my addresses, with location allowed and a fix. */
	static void openMyAddresses() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		Context app = RuntimeEnvironment.getApplication();
		// Permission and a last known fix let the map centre on the device at once.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(35.7601);
		fix.setLongitude(51.4102);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		startToMenu();
		App.click(mm.class, "btnmyaddress");
		assertTrue(App.next() instanceof actmyaddress);
	}

	/** After App.fresh(): the order screen for shop, as actsabad opens it, with the server's clock fixed. */
	static void selectAddress(String now, String city, int shop) throws Exception {
		System.setProperty("bellador.now", now);
		// Drains earlier starts, so the started() calls that follow see only new ones.
		started();
		App.signedIn(city);
		// CityID is "1" for Tehran and "2" for every other city.
		code._set(null, "CityID", city.equals("تهران") ? "1" : "2");
		startToMenu();
		// Sets the shop as if actviewmenu had opened it.
		actviewmenu._rest = code._getrest(null, shop);
		App.start(actselectaddress.class);
		App.click(actselectaddress.class, "pnlbypeyk");
		// Drains the starts caused by choosing courier delivery.
		started();
	}

	/** The program's start: main loads the start data and goes on to mm, which loads the user's data. */
	static void startToMenu() throws Exception {
		App.start(main.class);
		android.app.Activity a = null;
		// main may need several settle rounds before it starts mm; the loop tries at most 20
		// times.
		for (int i = 0; i < 20 && a == null; i++)
			if ((a = App.next()) == null)
				App.settle();
		assertTrue(a instanceof mm);
		// Waits, at most 20 rounds, until mm._lstpeyk has entries, which shows that mm's data load
		// finished.
		for (int i = 0; i < 20 && mm._lstpeyk.getSize() == 0; i++)
			App.settle();
	}

	/** Text typed into a field of my addresses. */
	static void fill(String field, String text) throws Exception {
		((TextView) App.view(actmyaddress.class, field)).setText(text);
	}

	/** The user's back key. */
	static void back() throws Exception {
		// Sends the key straight to the current activity, and settle then runs the work it queued.
		App.current.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		App.settle();
	}

	/**
	 * Clicks the card whose tag map has this title, and throws if no card has it.
	 */
	static void pick(String title) throws Exception {
		ViewGroup list = (ViewGroup) ((ViewGroup) App.view(actselectaddress.class, "sv")).getChildAt(0);
		for (int i = 0; i < list.getChildCount(); i++)
			if (((Map<?, ?>) list.getChildAt(i).getTag()).get("title").equals(title)) {
				list.getChildAt(i).performClick();
				App.settle();
				return;
			}
		throw new AssertionError("no card " + title);
	}

	/** The screen the app started last (not built), or "". */
	static String started() {
		// Empties the queue of started activities, so a second call returns "" unless something
		// new has started. Example: ".actregistertaeid" gives "actregistertaeid".
		Intent i = null, n;
		while ((n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			if (n.getComponent() != null) // not the permission request
				i = n;
		return i == null ? "" : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	/**
	 * Returns the price of the entry at index h in the server's Peyk array, where h is the later
	 * of the local hour and serverHour. Example: local hour 10 and serverHour 22 give entry 22.
	 */
	static int clockPrice(int serverHour) throws Exception {
		int h = Math.max(java.time.LocalTime.now().getHour(), serverHour);
		return new JSONObject(App.post("Profile/GetUserData", "ID=1")).getJSONArray("Peyk").getJSONObject(h).getInt("price");
	}

	/**
	 * Looks through every toast shown so far, not only the last one as App.toast() does.
	 */
	static boolean shownToast(String text) {
		for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
			if (textIn(t.getView(), text))
				return true;
		return false;
	}

	/**
	 * Matches only the exact full text of a TextView, searching through all the views below v.
	 */
	static boolean textIn(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (textIn(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	/**
	 * Goes down into the first child that holds the text and clicks the TextView found at the
	 * bottom. It throws if the text is not there.
	 */
	static void clickText(View v, String text) {
		if (!textIn(v, text))
			throw new AssertionError("no " + text);
		if (v instanceof TextView) {
			v.performClick();
			App.settle();
			return;
		}
		for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			if (textIn(((ViewGroup) v).getChildAt(i), text)) {
				clickText(((ViewGroup) v).getChildAt(i), text);
				return;
			}
	}

	/** The texts of the address cards on my addresses. */
	static String cards() throws Exception {
		StringBuilder sb = new StringBuilder();
		collect(((ViewGroup) App.view(actmyaddress.class, "sv")).getChildAt(0), sb);
		return sb.toString();
	}

	/**
	 * Collects texts depth first, so they come in on-screen order.
	 */
	static void collect(View v, StringBuilder sb) {
		if (v instanceof TextView)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	static Map<?, ?> address(int index) {
		// Index 0 is the seed's address and new addresses are added after it, so the first one
		// added is at 1.
		return (Map<?, ?>) mm._lstaddress.Get(index);
	}

	static WebView map() {
		// Reached through the current actmyaddress instance, so my addresses must be open.
		return actmyaddress.mostCurrent._imap._wv.getObject();
	}

	/** The JavaScript the app ran in the map page last. */
	static String js() {
		return shadowOf(map()).getLastEvaluatedJavascript();
	}

	/** What the map page sends, through its JavaScript interface as the page does. */
	static void page(String event, String value) {
		((DefaultJavascriptInterface) shadowOf(map()).getJavascriptInterface("B4A")).CallSub("getEvent", true, event, value);
		App.settle();
	}

	/** An address saved for user 1 on the server (as from another device). */
	static void saveOnServer(String title, String city, String region, String location) throws Exception {
		// The address text is the title with a fixed suffix, and apartmant=0 saves it as not an
		// apartment. The reply must contain "Done".
		assertTrue(App.post("Profile/saveNewAddressUnit", "ID=1&location=" + location + "&address=" + title + " کوچه ۱&title=" + title
				+ "&region=" + region + "&city=" + city + "&apartmant=0").contains("Done"));
	}

}
