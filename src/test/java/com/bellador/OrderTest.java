/*
 * Robolectric tests that drive the ordering screens end to end against a local backend server: the
 * menu, the cart, the final order page, then the server's stored order. Each test first runs the
 * program's start to the main menu through `start` or `guest`, which leaves an empty cart in the
 * shared static `code._lstsabad`. Screens are opened either by tapping through the UI or by
 * setting the static fields a screen reads (`actviewmenu._rest`, the stored values set in
 * `toFinalPage`) and then starting it directly. Server-side effects are checked by posting to the
 * backend with `post`, as the shop's side would. Expected sums are worked out in the tests'
 * comments from the seed's prices.
 */
package com.bellador;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

/** From a shop's menu to a registered order: actviewmenu, actsabad, actregistertaeid. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

	// ---- jobs ----

	@Test
	public void menuShowsTheShopItsCategoriesAndAddsFoods() throws Exception {
		// Begins as the seed's user 1 in Tehran, on the main menu with an empty cart.
		start();
		actviewmenu m = openFromList("رستوران", "رستوران نارنج");
		String t = App.texts(m);
		assertTrue(t, t.contains("رستوران نارنج") && t.contains("کباب") && t.contains("خورش") && t.contains("کباب مرغ"));
		// Opening the menu stores the shop's name under this stored key, which later screens read.
		assertEquals("رستوران نارنج", code._get(null, "shopAlias"));
		assertTrue(t.contains("چلوکباب کوبیده") && !t.contains("قورمه سبزی")); // first category only
		tap(pill("rvsubcats", "کباب مرغ"));
		t = App.texts(m);
		// The subcategory pill narrows the list, so the first subcategory's food disappears; the
		// price shown is 110000 less its 11000 discount.
		assertTrue(t, t.contains("جوجه کباب") && t.contains("99,000 تومان") && !t.contains("چلوکباب کوبیده"));
		tap(food("جوجه کباب"));
		tap(food("جوجه کباب"));
		// Two taps on one food give one cart row with a count of 2, not two rows.
		assertEquals(1, code._lstsabad.getSize());
		model._sabaditem s = (model._sabaditem) code._lstsabad.Get(0);
		assertEquals(2, s.Tedad);
		// The discount is kept per unit: 2 × (110000 − 11000) gives the 198,000 shown below.
		assertEquals(11000, s.Takhfif);
		assertTrue(App.texts(m).contains("سبد خرید  (2 قلم)\n198,000 تومان"));
		// a food not available now is not added
		tap(pill("rvcats", "خورش"));
		tap(food("قورمه سبزی"));
		// An unavailable food only raises a toast; the cart size stays at 1.
		assertEquals("این محصول در حال حاضر موجود نیست", App.toast());
		assertEquals(1, code._lstsabad.getSize());
		App.click(actviewmenu.class, "pnlsabad");
		assertTrue(App.next() instanceof actsabad);
	}

	@Test
	public void cartCountsUpAndDownRemovesAndTotals() throws Exception {
		start();
		// Shop 1 opened directly, with its first category already showing.
		openShop(1);
		tap(food("چلوکباب کوبیده"));
		tap(pill("rvsubcats", "کباب مرغ"));
		tap(food("جوجه کباب"));
		actsabad c = openCart();
		// 120000 + 110000 with 11000 off
		assertEquals("230,000 تومان", text(actsabad.class, "lblsabadprice"));
		assertEquals("219,000 تومان", text(actsabad.class, "lblallprice"));
		assertEquals("11,000", text(actsabad.class, "lblsabadtakhfif"));
		assertEquals("2 قلم سفارش داده\u200cاید", text(actsabad.class, "lblsabadcount"));
		tap(cartButton("چلوکباب کوبیده", "+"));
		// One more kebab: 2 × 120000 + 99000 = 339000.
		assertEquals("339,000", text(actsabad.class, "lblsabadfinalprice"));
		// The score is one point per 1000 toman of the final price: 339000 gives 339.
		assertEquals("339 امتیاز با ثبت این سفارش", text(actsabad.class, "lblscore"));
		// With a count of 1, the minus removes the row entirely rather than leaving a count of 0.
		tap(cartButton("جوجه کباب", "−"));
		assertEquals(1, code._lstsabad.getSize());
		assertEquals("240,000", text(actsabad.class, "lblsabadfinalprice"));
		// With the discounted food gone, no discount remains, so the discount panel hides.
		assertFalse(App.view(actsabad.class, "pnltakhfif").isShown());
		assertFalse(App.texts(c).contains("جوجه کباب"));
		App.click(actsabad.class, "pnlnext");
		// `lastStarted` drains the started-activity queue, so this checks the last screen
		// requested.
		assertTrue(lastStarted().getComponent().getClassName().endsWith("actselectaddress"));
	}

	@Test
	public void orderIsRegisteredOnTheServerAndGoesToPayment() throws Exception {
		start();
		actviewmenu m = openFromList("فست‌فود", "فست فود شب‌تاب");
		tap(food("پیتزا مخصوص"));
		tap(pill("rvcats", "برگر"));
		// The burger line shows the list price and then the price after the shop's 10% discount:
		// 130000 → 117000.
		assertTrue(App.texts(m).contains("130,000 تومان\n117,000 تومان")); // the shop's 10% off
		tap(food("چیزبرگر"));
		openCart();
		// delivery to the user's home, priced by actselectaddress
		App.click(actsabad.class, "pnlnext");
		// The address screen is driven by its visible texts: delivery by courier, then the user's
		// saved home address.
		View sel = App.next().getWindow().getDecorView();
		tapText(sel, "ارسال با پیک به آدرس من");
		tapText(sel, "خانه");
		assertTrue(App.next() instanceof actregistertaeid);
		// The delivery price is whatever the address screen stored, so every later sum is computed
		// from it rather than fixed.
		int peyk = Integer.parseInt(code._get(null, "SabadPeyk"));
		assertEquals("ثبت سفارش از فست فود شب‌تاب", text(actregistertaeid.class, "lbltitle"));
		// lbltotal is the sum before discounts; the payable amount is the discounted 279000 plus
		// delivery.
		assertEquals("310,000 تومان", text(actregistertaeid.class, "lbltotal"));
		assertEquals(code._number(null, "" + peyk) + " تومان", text(actregistertaeid.class, "lblpeyk"));
		assertEquals(code._number(null, "" + (279000 + peyk)) + " تومان", text(actregistertaeid.class, "lblpardakht"));
		assertFalse(App.view(actregistertaeid.class, "pnlloading").isShown());
		// The note includes an ampersand so the check below shows it reaches the server unchanged.
		App.type(actregistertaeid.class, "txtdesc", "زنگ طبقه دوم & سس اضافه");
		// someone else receives it
		App.click(actregistertaeid.class, "btn4other");
		App.type(actregistertaeid.class, "txtalias", "علی رضایی");
		App.type(actregistertaeid.class, "txtmobile", "09121112233");
		App.click(actregistertaeid.class, "btnokother");
		// Confirms the other-receiver dialog in the bottom sheet.
		tapText(sheet(), "بله");
		assertEquals("علی رضایی", text(actregistertaeid.class, "lblothername"));
		App.click(actregistertaeid.class, "btnfinalpay");
		// Lets the order registration round trip finish before the server is queried.
		App.settle();
		JSONObject o = lastOrder();
		assertEquals("فست فود شب‌تاب", o.getString("shop"));
		// `mablagh`, `takhfif` and `pardakht` are total, discount and payable; `pardakht` leaves
		// out delivery, which travels in `deliver`.
		assertEquals(310000, o.getInt("mablagh"));
		assertEquals(31000, o.getInt("takhfif"));
		assertEquals(279000, o.getInt("pardakht"));
		assertEquals(peyk, o.getInt("deliver"));
		// `st` 0 is an order still waiting for online payment; the wallet test expects 1.
		assertEquals(0, o.getInt("st"));
		assertEquals("زنگ طبقه دوم & سس اضافه", o.getString("info"));
		assertTrue(o.getString("address").contains("ملاصدرا"));
		assertEquals("علی رضایی", o.getString("alias"));
		assertEquals(0, o.getInt("preorder"));
		assertEquals("09121112233", o.getString("mobile"));
		// The order's items are fetched by the code the server gave the order, in cart order.
		JSONArray items = post("Order/GetSabadItems", "code=" + o.getString("code")).getJSONArray("Details");
		assertEquals(2, items.length());
		assertEquals("پیتزا مخصوص", items.getJSONObject(0).getString("des"));
		assertEquals("چیزبرگر", items.getJSONObject(1).getString("des"));
		assertEquals(1, items.getJSONObject(1).getInt("tedad"));
		assertEquals(117000, items.getJSONObject(1).getInt("mablagh"));
		Intent pay = lastStarted();
		// Payment opens through a chooser that wraps a view intent for the payment page, with the
		// order code as its query.
		assertEquals(Intent.ACTION_CHOOSER, pay.getAction());
		Intent view = pay.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(net._paymenturl + "?Code=" + o.getString("code"), view.getDataString());
	}

	@Test
	public void aPreOrderTakesTheChosenDayAndWindow() throws Exception {
		// Fixes the program's clock through a system property, so the offered days and windows are
		// predictable; `finally` clears it for the other tests.
		System.setProperty("bellador.now", "2024-05-11T13:00"); // Saturday 1403/02/22
		try {
			start();
			actviewmenu m = openFromList("کافه", "شیرینی‌سرای یاس");
			tap(food("کیک تولد"));
			App.click(actviewmenu.class, "pnlsabad");
			// one to three days ahead, then one of the two windows
			String t = App.texts(m);
			// Pre-orders are offered from one to three days ahead, so a day four ahead must not
			// appear.
			assertTrue(t, t.contains("23\nیک\u200cشنبه\nاردیبهشت") && t.contains("25\nسه\u200cشنبه") && !t.contains("26\n"));
			tapText(m.getWindow().getDecorView(), "24");
			tapText(m.getWindow().getDecorView(), "بازه زمانی 16 تا 20");
			assertTrue(App.next() instanceof actsabad);
			// Delivery 15000, not an apartment address.
			toFinalPage("15000", "0");
			assertEquals("پیش\u200cسفارش\n1403/02/24\nبازه زمانی 16 تا 20", text(actregistertaeid.class, "lblpreorder"));
			App.click(actregistertaeid.class, "btnfinalpay");
			App.settle();
			JSONObject o = lastOrder();
			assertEquals(1, o.getInt("preorder"));
			assertEquals("1403/02/24", o.getString("predate"));
			assertEquals("بازه زمانی 16 تا 20", o.getString("preclock"));
			// Opening an ordinary shop must reset the static pre-order date and window left by the
			// last order.
			openShop(1); // an ordinary shop: no pre-order
			assertEquals("", actviewmenu._strdate + actviewmenu._strclock);
		} finally {
			System.clearProperty("bellador.now");
		}
	}

	@Test
	public void walletPaysWhenItCoversTheWholeSum() throws Exception {
		start();
		// Shop 2, with the 10% discount.
		openShop(2);
		tap(pill("rvcats", "برگر"));
		tap(food("چیزبرگر"));
		openCart();
		toFinalPage("15000", "1");
		// an apartment address adds the service fee (3000) to the delivery
		assertEquals("18,000 تومان", text(actregistertaeid.class, "lblpeyk"));
		// 117000 burger + 18000 delivery = 135000, under the seed balance of 250000.
		assertEquals("135,000 تومان", text(actregistertaeid.class, "lblpardakht"));
		assertTrue(App.texts(actregistertaeid.mostCurrent).contains("موجودی :    250,000 تومان"));
		View kif = App.view(actregistertaeid.class, "rbkifpool");
		assertTrue(kif.isEnabled());
		kif.performClick();
		App.click(actregistertaeid.class, "btnfinalpay");
		App.settle();
		JSONObject o = lastOrder();
		// A wallet payment is registered as already paid, unlike `st` 0 in the online case.
		assertEquals(1, o.getInt("st")); // paid from the wallet
		assertEquals(3000, o.getInt("service"));
		// The balance drops by exactly the payable sum including delivery.
		assertEquals(250000 - 135000, post("Profile/GetUserData", "ID=1").getJSONObject("Profile").getInt("etebar"));
		// a cart above the balance cannot use the wallet
		openShop(2);
		tap(food("پیتزا مخصوص"));
		tap(food("پیتزا مخصوص"));
		openCart();
		toFinalPage("15000", "0");
		// Two pizzas plus delivery come to more than the 115000 left, so the wallet option is
		// disabled.
		assertFalse(App.view(actregistertaeid.class, "rbkifpool").isEnabled());
	}

	@Test
	public void couponIsRefusedOrLowersTheSum() throws Exception {
		start();
		openShop(2);
		tap(food("پیتزا مخصوص"));
		openCart();
		toFinalPage("15000", "0");
		// An unknown code only toasts; the sums stay as they were.
		coupon("NOSUCH");
		assertEquals("کوپن تخفیف نامعتبر است", App.toast());
		// SARA50: 50000 toman off, from 150000 up
		coupon("SARA50");
		assertEquals("50,000 تومان", text(actregistertaeid.class, "lblcopon"));
		// Pizza 162000 + 15000 delivery − 50000 coupon = 127000.
		assertEquals("127,000 تومان", text(actregistertaeid.class, "lblpardakht"));
		// Once a coupon is accepted, its field is locked against a second one.
		assertFalse(App.view(actregistertaeid.class, "txtcopen").isEnabled());
		App.click(actregistertaeid.class, "btnfinalpay");
		App.settle();
		JSONObject o = lastOrder();
		assertEquals("SARA50", o.getString("copon"));
		assertEquals(50000, o.getInt("copon_takhfif"));
		// 162000 − 50000; as before, the server's `pardakht` leaves out delivery.
		assertEquals(112000, o.getInt("pardakht"));
		// used once: refused the next time
		openShop(2);
		tap(food("پیتزا مخصوص"));
		openCart();
		toFinalPage("15000", "0");
		coupon("SARA50");
		assertEquals("کوپن تخفیف نامعتبر است", App.toast());
		// The refused coupon leaves the payable sum unchanged: 162000 + 15000.
		assertEquals("177,000 تومان", text(actregistertaeid.class, "lblpardakht"));
	}

	@Test
	public void closedShopIsRefused() throws Exception {
		start();
		// کافه باران is closed all day today
		openShop(3);
		tap(food("کاپوچینو"));
		openCart();
		// For a closed shop the cart shows its alert panel.
		assertTrue(App.view(actsabad.class, "pnlalert").isShown()); // pickup only
		// No delivery price and no apartment, as for pickup.
		toFinalPage("0", "0");
		assertTrue(App.view(actregistertaeid.class, "pnlclosed").isShown());
		App.click(actregistertaeid.class, "btnfinalpay");
		assertTrue(App.view(actregistertaeid.class, "pnlclosed").isShown());
		// The final button registers nothing while the closed panel shows: only the seed's single
		// order exists.
		assertEquals(1, post("Order/GetAllMyOrders", "userID=1").getJSONArray("MyOrders").length()); // only the seed's
		App.click(actregistertaeid.class, "btnclose");
		// Closing leads back to the program's start screen.
		assertTrue(lastStarted().getComponent().getClassName().endsWith(".main"));
	}

	@Test
	public void commentsOpenWithTheShopsCommentsAndAnItemLeadsBack() throws Exception {
		start();
		actviewmenu m = openShop(1);
		// Moves to another category, so the check at the end shows the menu really jumped back.
		tap(pill("rvcats", "خورش"));
		App.click(actviewmenu.class, "btncomments");
		assertEquals(2, actcomments._lstcomments.getSize());
		// Comments are listed newest first, so the seed's later comment comes first.
		assertEquals("علی", ((model._comment) actcomments._lstcomments.Get(0)).Alias); // newest first
		actcomments c = (actcomments) App.next();
		// a food named under a comment brings that food forward in the menu
		tapText(c.getWindow().getDecorView(), "چلوکباب کوبیده");
		// Tapping a food named under a comment closes the comments screen.
		assertTrue(c.isFinishing());
		// Pause and resume run the menu's resume handling, where it shows the food chosen in the
		// comments.
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(m);
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnResume(m);
		App.settle();
		String t = App.texts(m);
		assertTrue(t, t.contains("چلوکباب کوبیده") && !t.contains("قورمه سبزی"));
		// The search text used for the jump is cleared after use, so a later resume does not jump
		// again.
		assertEquals("", actviewmenu._rest.SearchFood);
	}

	@Test
	public void aReorderFromMyOrdersFillsTheCart() throws Exception {
		// Fixed to a time when shop 1 is open, so a reorder can fill its cart.
		System.setProperty("bellador.now", "2024-05-11T13:00"); // رستوران نارنج is open
		try {
			start();
			tapText(mm.mostCurrent.getWindow().getDecorView(), "سفارش‌های من");
			App.next();
			RecyclerView rv = (RecyclerView) App.view(actmyorders.class, "rvorders");
			// Robolectric leaves a RecyclerView without children until it is measured and laid
			// out.
			layout(rv);
			// The row's first child is its clickable panel.
			tap(((ViewGroup) rv.getChildAt(0)).getChildAt(0)); // order 100001
			App.click(actmyorders.class, "btnreorder");
			actviewmenu m = (actviewmenu) App.next();
			assertEquals(2, code._lstsabad.getSize());
			assertEquals("جوجه کباب", ((model._sabaditem) code._lstsabad.Get(1)).Name);
			// Reordered items take the shop's current discount, not the old order's.
			assertEquals(11000, ((model._sabaditem) code._lstsabad.Get(1)).Takhfif);
			// The reorder list is emptied once it has been moved into the cart.
			assertEquals(0, actviewmenu._lstreorder.getSize());
			assertTrue(App.texts(m).contains("سبد خرید  (2 قلم)\n219,000 تومان"));
		} finally {
			System.clearProperty("bellador.now");
		}
	}

	@Test
	public void aFoodFoundInTheSearchComesForward() throws Exception {
		start();
		tapText(mm.mostCurrent.getWindow().getDecorView(), "جستجوی غذا و فروشگاه");
		App.next();
		App.type(actsearchinfo.class, "txtsearch", "جوجه");
		((TextView) App.view(actsearchinfo.class, "txtsearch")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		App.settle();
		tapText(App.current.getWindow().getDecorView(), "جوجه کباب");
		actviewmenu m = (actviewmenu) App.next();
		// its category and subcategory are chosen, and its row is marked
		String t = App.texts(m);
		assertTrue(t, t.contains("جوجه کباب") && !t.contains("چلوکباب کوبیده"));
		// The searched food's row is marked with a solid background colour.
		assertEquals(0xffffe0b2, ((android.graphics.drawable.ColorDrawable) food("جوجه کباب").getBackground()).getColor());
		// The search target is cleared after use, so reopening the menu marks nothing.
		assertEquals(0, actviewmenu._rest.FoodFindID);
	}

	// ---- rules and error paths ----

	@Test
	public void emptyingTheCartAndBelowTheMinimumOrder() throws Exception {
		// The Shiraz seed data, where shop 4 is.
		start("شیراز");
		// رستوران حافظیه: minimum 60000, فالوده 45000
		openShop(4);
		tap(pill("rvcats", "دسر"));
		tap(food("فالوده شیرازی"));
		openCart();
		assertTrue(App.view(actsabad.class, "pnlkaferror").isShown());
		// 60000 − 45000 = 15000 short of the shop's minimum order.
		assertEquals("15000 تومان کم است", text(actsabad.class, "lblmande"));
		tap(cartButton("فالوده شیرازی", "+"));
		// Two portions make 90000, above the minimum, so the error panel hides.
		assertFalse(App.view(actsabad.class, "pnlkaferror").isShown());
		tapText(App.current.getWindow().getDecorView(), "خالی کردن");
		assertTrue(App.sheet().contains("خالی کردن سبد خرید"));
		tapText(sheet(), "خیر");
		// Answering no in the sheet leaves the cart as it was.
		assertEquals(1, code._lstsabad.getSize());
		tapText(App.current.getWindow().getDecorView(), "خالی کردن");
		tapText(sheet(), "بله");
		assertEquals(0, code._lstsabad.getSize());
		// An emptied cart sends the user back to the menu.
		assertTrue(lastStarted().getComponent().getClassName().endsWith("actviewmenu"));
	}

	/** The main menu's buttons that need a signed-in user. */
	static final String[][] USER_BUTTONS = { { "btnmyorders", "actmyorders" }, { "btnmyaddress", "actmyaddress" },
			{ "btnbashgah", "actbashgah" }, { "btnmygram", "actmygram" }, { "btnprofile", "actuserprofile" } };

	/** A new user enters as a guest from the welcome screen and chooses Tehran, up to mm. */
	static void guest() throws Exception {
		// Unlike `start`, no user is signed in before the program starts.
		App.fresh();
		App.start(main.class);
		App.idle();
		App.clickText("ورود مهمان");
		App.next();
		android.widget.ListView lv = (android.widget.ListView) App.view(actsetcity.class, "lvcity");
		// Picks the list's first row; the assertion in the test using it expects that row to be
		// Tehran.
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		// The start screen comes again to load the start data for the chosen city before the main
		// menu.
		assertTrue(App.next() instanceof main); // the start data for the city
		App.idle();
		assertTrue(App.next() instanceof mm);
		App.idle();
		assertTrue(code._guest);
	}

	/** Signed in at the cart and back in mm: the shop types, and each user button opens its screen. */
	static void signedInMenu() throws Exception {
		assertTrue(App.next() instanceof mm);
		App.idle();
		assertFalse(code._guest);
		assertTrue(App.texts(mm.mostCurrent).contains("کافه"));
		for (String[] b : USER_BUTTONS) {
			assertTrue(b[0], App.view(mm.class, b[0]).isShown());
			App.click(mm.class, b[0]);
			// Each button must start the screen paired with it in `USER_BUTTONS`.
			assertEquals(b[1], StartTest.started());
		}
	}

	@Test
	public void aGuestSignsInAtTheCartAndGoesOn() throws Exception {
		// a guest's mm: the start data's types, of the chosen city, and no buttons that need a user
		guest();
		for (String[] b : USER_BUTTONS)
			assertFalse(b[0], App.view(mm.class, b[0]).isShown());
		tapText(mm.mostCurrent.getWindow().getDecorView(), "رستوران");
		assertEquals("actcomplex", StartTest.started());
		String names = "";
		for (int i = 0; i < actcomplex._lstcomplex.getSize(); i++)
			names += ((model._rest) actcomplex._lstcomplex.Get(i)).Name + ",";
		// Only the chosen city's restaurants, in the server's order.
		assertEquals("رستوران نارنج,رستوران گلستان,رستوران ساحل,", names); // Tehran's
		App.click(mm.class, "btnsearch");
		View s = App.next().getWindow().getDecorView();
		App.type(actsearchinfo.class, "txtsearch", "کباب");
		((android.widget.EditText) App.view(actsearchinfo.class, "txtsearch")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		App.idle();
		tapText(s, "جوجه کباب");
		loaded((actviewmenu) App.next());
		tap(food("جوجه کباب"));
		tap(food("جوجه کباب"));
		openCart();
		// A guest's cart offers sign-in in place of the next step.
		assertTrue(App.view(actsabad.class, "pnllogin").isShown());
		assertFalse(App.view(actsabad.class, "pnlnext").isShown());
		// signing in with a new number: the code, the profile, then mm again, signed in
		App.click(actsabad.class, "pnllogin");
		// A number not yet in the seed, so the profile form follows the code.
		StartTest.numberSent(StartTest.NEW);
		App.type(actlogin.class, "txtcode", App.server.smsCode(StartTest.NEW));
		App.idle();
		assertTrue(App.next() instanceof actuserprofile);
		App.type(actuserprofile.class, "txtalias", "علی");
		App.type(actuserprofile.class, "txtfamily", "رضایی");
		App.click(actuserprofile.class, "btnman");
		App.clickText("ذخیره");
		App.idle();
		signedInMenu();
		// the same cart goes on to the address
		openCart();
		// The cart survives signing in, and both portions are still there.
		assertEquals(2, ((model._sabaditem) code._lstsabad.Get(0)).Tedad);
		App.click(actsabad.class, "pnlnext");
		assertTrue(lastStarted().getComponent().getClassName().endsWith("actselectaddress"));
	}

	@Test
	public void aGuestSignsInWithAKnownNumberAndReachesTheClub() throws Exception {
		guest();
		openShop(1);
		tap(food("جوجه کباب"));
		openCart();
		App.click(actsabad.class, "pnllogin");
		// A number already in the seed: after the code it goes straight to the main menu, with no
		// profile form.
		StartTest.numberSent("09120000001");
		App.type(actlogin.class, "txtcode", App.server.smsCode("09120000001"));
		App.idle();
		signedInMenu();
		App.click(mm.class, "btnbashgah");
		loaded(App.next());
		// The known user's score from the seed data.
		assertEquals("320", text(actbashgah.class, "lblmyscore"));
	}

	@Test
	public void couponLimits() throws Exception {
		start();
		openShop(2);
		tap(food("پیتزا مخصوص"));
		openCart();
		toFinalPage("15000", "0");
		// BELLADOR: 15% of 162000 = 24300 (cap 40000)
		coupon("BELLADOR");
		// 15% of 162000 = 24300, which stays under the 40000 cap.
		assertEquals("24,300 تومان", text(actregistertaeid.class, "lblcopon"));
		// a bigger cart meets the cap
		openShop(2);
		tap(food("پیتزا مخصوص"));
		tap(food("پیتزا مخصوص"));
		openCart();
		toFinalPage("15000", "0");
		coupon("BELLADOR");
		// Two pizzas: 15% of 324000 = 48600, which the cap cuts to 40000 and announces with a
		// toast.
		assertEquals("سقف تخفیف 40,000 اعمال شد", App.toast());
		assertEquals("40,000 تومان", text(actregistertaeid.class, "lblcopon"));
		// 324000 − 40000 + 15000 delivery = 299000.
		assertEquals("299,000 تومان", text(actregistertaeid.class, "lblpardakht"));
		// below the coupon's minimum, and another user's coupon
		openShop(1);
		tap(food("چلوکباب کوبیده"));
		openCart();
		toFinalPage("15000", "0");
		coupon("SARA50");
		// 120000 is below the coupon's 150000 floor, so nothing is taken off.
		assertEquals("کف سفارش کوپن 150,000 تومان است", App.toast());
		assertEquals("0 تومان", text(actregistertaeid.class, "lblcopon"));
		// Switching the stored user id makes the same coupon belong to someone else.
		code._userid = "2";
		coupon("SARA50");
		assertEquals("کوپن وارد شده برای شما نیست", App.toast());
	}

	@Test
	public void aReorderedFoodNotAvailableIsLeftOut() throws Exception {
		start();
		// Filling the static reorder list before opening the shop has the same effect as the
		// reorder button.
		actviewmenu._lstreorder.Add(item(1, 2));
		actviewmenu._lstreorder.Add(item(3, 1)); // قورمه سبزی: not available
		openShop(1);
		// The unavailable item is dropped; the available one keeps its count of 2.
		assertEquals(1, code._lstsabad.getSize());
		assertEquals(2, ((model._sabaditem) code._lstsabad.Get(0)).Tedad);
		assertEquals("برخی از محصولات سفارش قبلی در حال حاضر موجود نیستند", App.toast());
	}

	@Test
	public void menuThatCannotLoadOffersARetry() throws Exception {
		start();
		int port = App.server.port();
		// With the server down, the menu's request fails and the no-network panel shows.
		App.server.stop();
		actviewmenu._rest = code._getrest(null, 2);
		actviewmenu m = App.start(actviewmenu.class);
		// Runs the looper long enough for the failed request to come back.
		App.settle(12000);
		assertTrue(App.view(actviewmenu.class, "pnlnonet").isShown());
		// Restarted on the same port so the URL the program already uses stays valid.
		App.server = backend.Server.start(port);
		App.click(actviewmenu.class, "btnrefresh");
		assertFalse(App.view(actviewmenu.class, "pnlnonet").isShown());
		assertTrue(App.texts(m).contains("پیتزا مخصوص"));
	}

	// ---- helpers ----

	/** The program's start as the seed's user 1 in Tehran, up to the main menu. */
	static void start() throws Exception {
		start("تهران");
	}

	static void start(String city) throws Exception {
		App.fresh();
		App.signedIn(city);
		App.start(main.class);
		// Waits until the main menu exists, giving up after 20 settles.
		for (int i = 0; i < 20 && !(mm.mostCurrent != null || App.next() instanceof mm); i++)
			App.settle();
		// Also waits for the profile reply, since the wallet test reads the balance `etebar` from
		// it.
		for (int i = 0; i < 20 && !(code._profile.IsInitialized() && code._profile.ContainsKey("etebar")); i++)
			App.settle();
		// Every test starts with an empty cart, whatever the start data left in it.
		code._lstsabad.Initialize();
	}

	/** A shop opened as a shop list opens it (the cart emptied, the shop in actviewmenu._rest). */
	static actviewmenu openShop(int id) throws Exception {
		code._lstsabad.Initialize();
		actviewmenu._rest = code._getrest(null, id);
		// 0 means no food to find, so the menu opens on its first category with nothing marked.
		actviewmenu._rest.FoodFindID = 0;
		return loaded(App.start(actviewmenu.class));
	}

	/** Waits while the screen's loading panel shows (a server reply still to come). */
	static <T extends android.app.Activity> T loaded(T a) throws Exception {
		// At most 20 settles; a panel still showing after that is left for the caller's assertions
		// to catch.
		for (int i = 0; i < 20 && App.view(a.getClass(), "pnlloading").getVisibility() == View.VISIBLE; i++)
			App.settle();
		return a;
	}

	/** A shop opened from the main menu: its type's list (actcomplex), then its row. */
	static actviewmenu openFromList(String type, String shop) throws Exception {
		tapText(mm.mostCurrent.getWindow().getDecorView(), type);
		actcomplex list = (actcomplex) App.next();
		RecyclerView rv = (RecyclerView) App.view(actcomplex.class, "rvshops");
		layout(rv);
		// Only rows already bound are searched, so the shop must appear in the first screenful.
		for (int i = 0; i < rv.getChildCount(); i++) {
			View row = ((ViewGroup) rv.getChildAt(i)).getChildAt(0);
			ArrayList<View> found = new ArrayList<View>();
			row.findViewsWithText(found, shop, View.FIND_VIEWS_WITH_TEXT);
			if (!found.isEmpty()) {
				tap(row);
				return loaded((actviewmenu) App.next());
			}
		}
		// `fail` throws; the return is only there to satisfy the compiler.
		fail(shop + " is not in the list:\n" + App.texts(list));
		return null;
	}

	static void layout(View v) {
		// Measures and lays the view out again at its current size, making a RecyclerView bind the
		// rows it has data for.
		v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
		v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
	}

	static actsabad openCart() throws Exception {
		App.click(actviewmenu.class, "pnlsabad");
		return (actsabad) App.next();
	}

	/** The address step as actselectaddress leaves it (user 1's home), then the final page. */
	static actregistertaeid toFinalPage(String peyk, String complex) throws Exception {
		// The values the address step stores: address text, GPS, delivery price, apartment flag,
		// and "0" for not in person.
		code._set(null, "DeliverAddress", "تهران,ونک,ونک، خیابان ملاصدرا، پلاک ۵");
		code._set(null, "GPS", "35.7590,51.4050");
		code._set(null, "SabadPeyk", peyk);
		code._set(null, "Complex", complex);
		code._set(null, "Hozoori", "0");
		// Waits for the final page's server replies, such as the shop's open state and the wallet
		// balance.
		return loaded(App.start(actregistertaeid.class));
	}

	/** The bottom sheet shown last. */
	static View sheet() {
		// Whatever dialog Robolectric recorded last, so it must be called right after the sheet
		// opens.
		return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	static void coupon(String c) throws Exception {
		App.type(actregistertaeid.class, "txtcopen", c);
		App.click(actregistertaeid.class, "btnverifycopen");
	}

	static model._sabaditem item(int id, int n) {
		model._sabaditem s = new model._sabaditem();
		// Only the id and count are set; the menu fills in the rest when it matches the id to a
		// food.
		s.Initialize();
		s.ID = id;
		s.Tedad = n;
		return s;
	}

	static String text(Class<?> module, String name) throws Exception {
		return ((TextView) App.view(module, name)).getText().toString();
	}

	static void tap(View v) {
		assertNotNull(v);
		v.performClick();
		// Runs the work the click posted before the next step looks at the screen.
		App.settle();
	}

	/** The menu row of that food. */
	static View food(String name) throws Exception {
		// The menu's rows are the children of the scroll view's single child, each tagged with its
		// food.
		ViewGroup p = (ViewGroup) ((ViewGroup) App.view(actviewmenu.class, "svmenu")).getChildAt(0);
		for (int i = 0; i < p.getChildCount(); i++)
			if (((model._menu) p.getChildAt(i).getTag()).Name.equals(name))
				return p.getChildAt(i);
		// Returns null when no row matches, which `tap` turns into an assertion failure.
		return null;
	}

	/** The pill of a category strip with that text. */
	static View pill(String strip, String text) throws Exception {
		RecyclerView rv = (RecyclerView) App.view(actviewmenu.class, strip);
		layout(rv);
		for (int i = 0; i < rv.getChildCount(); i++) {
			// Each pill is the inner panel of a row, and its first child holds its text.
			ViewGroup panel = (ViewGroup) ((ViewGroup) rv.getChildAt(i)).getChildAt(0);
			if (((TextView) panel.getChildAt(0)).getText().toString().equals(text))
				return panel;
		}
		return null;
	}

	/** The + or − of a cart row. */
	static View cartButton(String name, String sign) throws Exception {
		ArrayList<View> all = new ArrayList<View>();
		// A text search finds every + or − in the cart; the row's item in the tag picks out the
		// right one.
		App.view(actsabad.class, "svitem").findViewsWithText(all, sign, View.FIND_VIEWS_WITH_TEXT);
		for (View v : all)
			if (v.getTag() instanceof model._sabaditem && ((model._sabaditem) v.getTag()).Name.equals(name))
				return v;
		return null;
	}

	/** Taps the view showing exactly this text. */
	static void tapText(View root, String text) {
		ArrayList<View> all = new ArrayList<View>();
		root.findViewsWithText(all, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : all)
			if (((TextView) v).getText().toString().equals(text)) {
				// Climbs to the nearest parent with a click listener, since the text is often a
				// label inside a clickable panel.
				while (!v.hasOnClickListeners() && v.getParent() instanceof View)
					v = (View) v.getParent();
				tap(v);
				return;
			}
		fail("no " + text);
	}

	static Intent lastStarted() {
		Intent i = null, n;
		// Takes every started intent off the queue and keeps the last, so a second call only sees
		// later starts.
		while ((n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			i = n;
		return i;
	}

	/** The user's newest order on the server. */
	static JSONObject lastOrder() throws Exception {
		// Index 0 is the newest order; the tests rely on the server listing user 1's orders newest
		// first.
		return post("Order/GetAllMyOrders", "userID=1").getJSONArray("MyOrders").getJSONObject(0);
	}

	/** A call to the server, as the shop's side would make it. */
	static JSONObject post(String action, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(App.server.url() + action).openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		try (OutputStream out = c.getOutputStream()) {
			// The form is sent as UTF-8 so the Persian values arrive intact.
			out.write(form.getBytes("UTF-8"));
		}
		// Reads the whole reply and parses it as one JSON object.
		return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
	}
}
