/*
 * Tests the order history screen, actmyorders, and the separate comment screen, actaddshopcomment,
 * against the test server. Orders are created through Order/RegisterFinalFaktor with the same
 * fields the final page sends, and Order/SetState moves them to delivered (5) or cancelled (−1).
 * The device zone is pinned to Tehran and a clock-override system property backdates orders, so
 * the pay, comment and post windows are driven by real minute counts. startApp() drains earlier
 * starts before main runs, so App.next sees mm. The row(), tapAction() and withText() helpers are
 * also used by GramTest.
 */
package com.bellador;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylavio.rv.Amir_RVAdapter;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** actmyorders (history, details, reorder, pay again, comment and post for an order) and actaddshopcomment. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
	/**
	 * The zone used both for the device default and for the backdated times sent to the server, so
	 * the app and the server agree on order age.
	 */
	private static final ZoneId TEHRAN = ZoneId.of("Asia/Tehran");
	private TimeZone zone;

	@Before
	public void device() {
		// The old default is saved here and restored after each test. restore() also clears the
		// clock override, so a failing test cannot leave later orders backdated.
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone(TEHRAN)); // the phone's clock, as the server's
	}

	@After
	public void restore() {
		TimeZone.setDefault(zone);
		System.clearProperty("bellador.now");
	}

	// ---- the data: orders registered as actregistertaeid sends them, the shop's side through SetState ----

	static String enc(Object s) throws Exception {
		// String.valueOf lets a JSONArray or JSONObject be encoded as its JSON text.
		return URLEncoder.encode(String.valueOf(s), "UTF-8");
	}

	/** Registers an order of user 1 at that shop (one line: menu item id, name, count, unit price), minutes ago; its code. */
	static String order(int shop, int proID, String des, int tedad, int price, int minutesAgo, boolean preorder) throws Exception {
		// One line whose net amount equals its unit price. The totals are price × count, with a
		// delivery charge of 15000 and a service fee of 3000; for example 1 × 180000 gives mablagh
		// and pardakht of 180000.
		JSONArray items = new JSONArray().put(new JSONObject().put("proID", proID).put("des", des).put("tedad", tedad)
				.put("price", price).put("takhfif", 0).put("mablagh", price));
		JSONObject info = new JSONObject().put("userID", "1").put("alias", "سارا محمدی").put("mobile", "09120000001")
				.put("address", "ونک").put("loc", "35.7590,51.4050").put("hozoori", "0").put("city", "تهران").put("shopID", shop)
				.put("shop", "").put("info", "").put("mablagh", price * tedad).put("pardakht", price * tedad).put("deliver", 15000)
				.put("peyk", 15000).put("takhfif", 0).put("copon", "").put("copon_takhfif", 0).put("service", 3000).put("type", "1");
		if (preorder)
			info.put("preorder", 1).put("predate", "1405/10/01").put("preclock", "12");
		// Only a positive age sets the override, to Tehran local time minus that many minutes; 0
		// registers the order at the current time. The finally clears it even when registration
		// fails.
		if (minutesAgo > 0)
			System.setProperty("bellador.now", ZonedDateTime.now(TEHRAN).minusMinutes(minutesAgo).toLocalDateTime().toString());
		try {
			JSONObject r = new JSONObject(App.post("Order/RegisterFinalFaktor", "Items=" + enc(items) + "&Info=" + enc(info) + "&shop=&price="
					+ (price * tedad) + "&PayEtebari=0"));
			return r.getString("Code");
		} finally {
			System.clearProperty("bellador.now");
		}
	}

	/** An order placed through the app (an apartment address): the shop's menu, the cart, the final page, pay; the final page's delivery and total. */
	static String[] orderThroughTheApp(int shop, String food) throws Exception {
		// The cart is emptied first, so only the tapped item is ordered.
		code._lstsabad.Initialize();
		actviewmenu._rest = code._getrest(null, shop);
		App.start(actviewmenu.class);
		ViewGroup menu = (ViewGroup) ((ViewGroup) App.view(actviewmenu.class, "svmenu")).getChildAt(0);
		for (int i = 0; i < menu.getChildCount(); i++)
			if (((model._menu) menu.getChildAt(i).getTag()).Name.equals(food))
				tap(menu.getChildAt(i));
		App.click(actviewmenu.class, "pnlsabad");
		assertEquals(actsabad.class, App.next().getClass());
		// These stored settings stand in for the address chooser; Complex "1" marks the apartment
		// address that adds the service fee.
		code._set(null, "DeliverAddress", "تهران,ونک,ونک، خیابان ملاصدرا، پلاک ۵");
		code._set(null, "GPS", "35.7590,51.4050");
		code._set(null, "SabadPeyk", "15000");
		code._set(null, "Complex", "1");
		code._set(null, "Hozoori", "0");
		App.start(actregistertaeid.class);
		// Both labels are read before paying, for later comparison with the order's card and its
		// details.
		String[] shown = {((TextView) App.view(actregistertaeid.class, "lblpeyk")).getText().toString(),
				((TextView) App.view(actregistertaeid.class, "lblpardakht")).getText().toString()};
		App.click(actregistertaeid.class, "btnfinalpay");
		App.settle();
		return shown;
	}

	static void setState(String code, int st) throws Exception {
		// Asserts the server's "Done"; the tests use state 5 for delivered and −1 for cancelled.
		assertTrue(App.post("Order/SetState", "code=" + code + "&st=" + st).contains("Done"));
	}

	// ---- the screens ----

	/** The program's start: main loads the start data and goes on to mm. */
	static void startApp() throws Exception {
		// Empties the app's started-activity list, so the peek below sees only what main starts.
		while (started() != null)
			; // the screens started before
		App.start(main.class);
		// Waits up to 20 settles of 500 ms for main to start its next screen.
		for (int i = 0; i < 20 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++)
			App.settle(500);
		assertEquals(mm.class, App.next().getClass());
	}

	/** The orders screen with its list, opened from mm. */
	static actmyorders open() throws Exception {
		App.click(mm.class, "btnmyorders");
		actmyorders a = (actmyorders) App.next();
		App.settle();
		return a;
	}

	static RecyclerView list() throws Exception {
		return (RecyclerView) App.view(actmyorders.class, "rvorders");
	}

	/** The card of the list's row at that position (the panel pnlMyOrder was loaded into). */
	static ViewGroup row(int position) throws Exception {
		RecyclerView rv = list();
		rv.scrollToPosition(position);
		App.settle(100);
		Amir_RVAdapter.Holder h = (Amir_RVAdapter.Holder) rv.findViewHolderForAdapterPosition(position);
		// The holder's panel holds the card as its first view.
		return (ViewGroup) h.panel.GetView(0).getObject();
	}

	static boolean shown(ViewGroup card, int index) {
		return card.getChildAt(index).getVisibility() == View.VISIBLE;
	}

	/** Taps the button (child 1) of the action panel at that index of the card: 0 comment, 1 pay, 10 post. */
	static void tapAction(ViewGroup card, int panel) {
		((ViewGroup) card.getChildAt(panel)).getChildAt(1).performClick();
		App.settle();
	}

	static void openDetails(int position) throws Exception {
		RecyclerView rv = list();
		((Amir_RVAdapter.Holder) rv.findViewHolderForAdapterPosition(position)).panel.getObject().performClick();
		App.settle();
	}

	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String text(ViewGroup card, int index) {
		return ((TextView) card.getChildAt(index)).getText().toString();
	}

	/** The view showing that text, under root; null when none. */
	static View withText(View root, String text) {
		// Depth-first, the root first. Unlike ClubTest.tap it does not check visibility, and it
		// returns null on a miss instead of failing.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = withText(((ViewGroup) root).getChildAt(i), text);
				if (v != null)
					return v;
			}
		return null;
	}

	static void tap(View v) {
		v.performClick();
		App.settle();
	}

	/** Taps star n (1..5) of a rating panel of the comment screen. */
	static void star(String panel, int n) throws Exception {
		// Picks the star by position, n − 1, unlike ClubTest.rate, which matches the star's Tag.
		tap(((ViewGroup) App.view(actaddshopcomment.class, panel)).getChildAt(n - 1));
	}

	static void send(android.app.Activity c) {
		tap(withText(c.getWindow().getDecorView(), "ارسال نظر"));
	}

	// ---- one test per job ----

	@Test
	public void historyListsTheOrdersWithTheirStates() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		startApp();
		String[] finalPage = orderThroughTheApp(2, "پیتزا مخصوص");
		startApp(); // back from the payment page, the program starts again
		open();
		// The seed's delivered order plus the one just placed.
		assertEquals(2, list().getAdapter().getItemCount());
		ViewGroup card = row(0); // newest first
		assertEquals("100002", text(card, 5));
		assertEquals("پرداخت نشده", text(card, 2));
		assertEquals("فست فود شب‌تاب", text(card, 4));
		assertEquals("180,000 تومان", finalPage[1]); // goods (10% off), delivery and the apartment's service fee
		assertEquals(finalPage[1], text(card, 6));
		assertTrue("pay again within 10 minutes", shown(card, 1));
		card = row(1);
		assertEquals("100001", text(card, 5));
		assertEquals("تحویل داده شده", text(card, 2));
		assertFalse("already commented", shown(card, 0));
		assertFalse("too old for a post", shown(card, 10));
		assertEquals(View.GONE, App.view(actmyorders.class, "pnlnoorder").getVisibility());
		assertEquals(View.GONE, App.view(actmyorders.class, "pnlloading").getVisibility());
		// Details of the new order repeat the delivery charge and the total that the final page
		// showed.
		openDetails(0);
		assertEquals(finalPage[0], ((TextView) App.view(actmyorders.class, "lblviewpeyk")).getText().toString());
		assertEquals(finalPage[1], ((TextView) App.view(actmyorders.class, "lblviewallprice")).getText().toString());
	}

	@Test
	public void detailsShowTheOrdersItems() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		startApp();
		actmyorders a = open();
		openDetails(0);
		assertEquals(View.VISIBLE, App.view(actmyorders.class, "pnldetails").getVisibility());
		String t = App.texts(a);
		assertTrue(t, t.contains("چلوکباب کوبیده") && t.contains("جوجه کباب") && t.contains("AB12CD"));
		assertTrue(t, t.contains("99,000")); // the line: unit net price × count
		assertEquals("1", ((TextView) App.view(actmyorders.class, "lbltedad")).getText().toString());
		// Action 0 is ACTION_DOWN at (1,1); a touch on the panel itself hides it.
		App.view(actmyorders.class, "pnldetails").dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
		assertEquals(View.GONE, App.view(actmyorders.class, "pnldetails").getVisibility());
	}

	@Test
	public void reorderOfAnOpenShopGoesToItsMenuWithTheItems() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		order(2, 5, "چیزبرگر", 3, 130000, 0, false);
		startApp();
		open();
		openDetails(0);
		App.click(actmyorders.class, "btnreorder");
		Intent i = started();
		assertEquals(actviewmenu.class.getName(), i.getComponent().getClassName());
		assertEquals(2, actviewmenu._rest.ID);
		// Reorder copies the order's line into _lstreorder, ID 5 with a count of 3, and leaves the
		// cart empty until the menu starts.
		assertEquals(1, actviewmenu._lstreorder.getSize());
		model._sabaditem s = (model._sabaditem) actviewmenu._lstreorder.Get(0);
		assertEquals(5, s.ID);
		assertEquals(3, s.Tedad);
		assertEquals(0, code._lstsabad.getSize());
		// the menu puts them in the cart
		App.start(actviewmenu.class, i);
		App.settle();
		assertEquals(1, code._lstsabad.getSize());
		s = (model._sabaditem) code._lstsabad.Get(0);
		assertEquals(5, s.ID);
		assertEquals(3, s.Tedad);
		assertEquals(130000, s.Price);
	}

	@Test
	public void payAgainOpensThePaymentPageWithTheOrdersCode() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		String code = order(2, 4, "پیتزا مخصوص", 1, 180000, 0, false);
		startApp();
		actmyorders a = open();
		tapAction(row(0), 1);
		Intent i = started();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		// Paying again opens the payment page for the order's code in a browser and finishes the
		// list screen.
		assertEquals(App.server.url() + "payment/?Code=" + code, i.getDataString());
		assertTrue(a.isFinishing());
	}

	@Test
	public void aCommentForADeliveredOrderShowsInTheShopsComments() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		// Registered 30 minutes ago, then delivered, well inside the comment window.
		String nr = order(2, 4, "پیتزا مخصوص", 1, 180000, 30, false);
		setState(nr, 5);
		startApp();
		open();
		ViewGroup card = row(0);
		assertTrue("comment open for 10 days", shown(card, 0));
		tapAction(card, 0);
		actaddshopcomment c = (actaddshopcomment) App.next();
		String t = App.texts(c);
		assertTrue(t, t.contains("فست فود شب‌تاب") && t.contains(nr));
		assertEquals(nr, actaddshopcomment._orderid);
		star("pnlkeifiat", 4);
		star("pnlbastebandi", 5);
		star("pnlallemtiaz", 4);
		// The overall panel's Tag holds the chosen star as text.
		assertEquals("4", App.view(actaddshopcomment.class, "pnlallemtiaz").getTag());
		App.type(actaddshopcomment.class, "txtcomment", "پیتزا داغ و خوشمزه بود");
		send(c);
		assertEquals("نظر شما با موفقیت ارسال شد", App.toast());
		assertTrue(c.isFinishing());
		JSONObject mine = new JSONObject(App.post("Rest/GetComments", "shopID=2")).getJSONArray("data").getJSONObject(0);
		assertEquals("پیتزا مخصوص", mine.getString("items"));
		assertEquals(5, mine.getInt("bastebandi"));
		// the shop's comments, opened from its menu, list it
		actviewmenu._rest = code._getrest(null, 2);
		App.start(actviewmenu.class);
		App.click(actviewmenu.class, "btncomments");
		t = App.texts(App.next());
		assertTrue(t, t.contains("پیتزا داغ و خوشمزه بود"));
		// the order now counts as commented: the list offers no second comment
		open();
		// Opened again, the list hides the comment panel of the order just commented.
		assertFalse(shown(row(0), 0));
	}

	@Test
	public void aPostForADeliveredOrderOpensTheNewPostScreen() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		String code = order(2, 4, "پیتزا مخصوص", 1, 180000, 0, false);
		setState(code, 5);
		startApp();
		open();
		tapAction(row(0), 10);
		assertTrue(App.sheet(), App.sheet().contains("گالری"));
		tap((View) withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "گالری").getParent());
		assertEquals(addgram.class.getName(), started().getComponent().getClassName());
		assertEquals(code, addgram._orderid);
		assertEquals("2", addgram._shopid);
		assertEquals("فست فود شب‌تاب", addgram._shopname);
		assertTrue(addgram._gallery);
	}

	// ---- the rules and the error paths ----

	static String[] jalaliAgo(int minutes) {
		// Gives the Tehran time that many minutes ago as a Jalali date, yyyy/MM/dd, and HH:mm, the
		// two strings _getorderminute takes. A negative count gives a time in the future.
		ZonedDateTime t = ZonedDateTime.now(TEHRAN).minusMinutes(minutes);
		int[] j = com.b4a.manamsoftware.PersianDate.ManamPersianDate.epochDayToJalali(t.toLocalDate().toEpochDay());
		return new String[] { String.format("%04d/%02d/%02d", j[0], j[1], j[2]), String.format("%02d:%02d", t.getHour(), t.getMinute()) };
	}

	@Test
	public void orderAgeInMinutes() throws Exception {
		App.fresh();
		main.initializeProcessGlobals();
		anywheresoftware.b4a.BA ba = new anywheresoftware.b4a.BA(RuntimeEnvironment.getApplication(), null, null, "com.bellador", "com.bellador.code");
		// 14400 minutes is 10 days.
		for (int m : new int[] { 6, 90, 179, 14400 }) {
			String[] d = jalaliAgo(m);
			int got = code._getorderminute(ba, d[0], d[1]);
			assertTrue(m + " minutes ago gave " + got, got == m || got == m + 1); // the clock drops the seconds
		}
		String[] later = jalaliAgo(-30);
		assertEquals("an order in the future", 0, code._getorderminute(ba, later[0], later[1]));
		// An empty date gives 0, the same as a future time.
		assertEquals("not a date", 0, code._getorderminute(ba, "", "13:20"));
	}

	@Test
	public void timeLimitsForPayCommentAndPost() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		// Rows come in reverse order of registration, not of age: row 0 is the cancelled order,
		// row 1 the 11-day one, and row 4 the 12-minute one.
		order(2, 4, "پیتزا مخصوص", 1, 180000, 12, false); // unpaid, 12 minutes old
		order(2, 4, "پیتزا مخصوص", 1, 180000, 7, false); // unpaid, 7 minutes old
		setState(order(2, 4, "پیتزا مخصوص", 1, 180000, 4 * 60, false), 5); // delivered, 4 hours old
		setState(order(2, 5, "چیزبرگر", 1, 130000, 11 * 24 * 60, false), 5); // delivered, 11 days old
		setState(order(2, 5, "چیزبرگر", 1, 130000, 0, false), -1); // cancelled
		startApp();
		open();
		ViewGroup card = row(0);
		assertEquals("لغو شده", text(card, 2));
		assertFalse(shown(card, 0) || shown(card, 1) || shown(card, 10));
		card = row(1);
		assertFalse("no comment after 10 days", shown(card, 0));
		card = row(2);
		assertTrue("comment within 10 days", shown(card, 0));
		assertFalse("no post after 3 hours", shown(card, 10));
		card = row(3);
		assertTrue("payment within 10 minutes", shown(card, 1));
		card = row(4);
		assertFalse("no payment after 10 minutes", shown(card, 1));
		assertEquals("پرداخت نشده", text(card, 2));
	}

	@Test
	public void reorderIsRefusedForAnUnknownOrClosedShop() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		// Shop 3 is closed today, so reorder is refused with the closed toast and starts nothing.
		order(3, 6, "کاپوچینو", 2, 60000, 0, true); // a pre-order at the café, closed today
		startApp();
		open();
		openDetails(0);
		App.click(actmyorders.class, "btnreorder");
		assertEquals("مجموعه تعطیل است", App.toast());
		assertNull(started());
		// a shop that is no longer in the start data
		for (int i = code._lstshops.getSize() - 1; i >= 0; i--)
			if (((model._rest) code._lstshops.Get(i)).ID == 3)
				code._lstshops.RemoveAt(i);
		App.click(actmyorders.class, "btnreorder");
		assertEquals("عدم امکان سفارش مجدد", App.toast());
		assertNull(started());
		// The refused reorder leaves the reorder list empty.
		assertEquals(0, actviewmenu._lstreorder.getSize());
		// paying again at a closed shop is refused too
		App.view(actmyorders.class, "pnldetails").setVisibility(View.GONE);
		tapAction(row(0), 1);
		assertEquals("فروشگاه تعطیل است", App.toast());
		assertNull(started());
	}

	@Test
	public void noOrdersAndNoServer() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		startApp();
		// With user 77 and no orders, the empty panel shows and the list is gone.
		code._userid = "77"; // a user without orders
		open();
		assertEquals(View.VISIBLE, App.view(actmyorders.class, "pnlnoorder").getVisibility());
		assertEquals(View.GONE, App.view(actmyorders.class, "rvorders").getVisibility());
		// With the server stopped, opening the list again ends in the connection toast.
		App.server.stop();
		open();
		App.settle(3000);
		assertEquals("اتصال به اینترنت برقرار نشد", App.toast());
	}

	@Test
	public void theCommentFormChecksTheTextAndTheRatings() throws Exception {
		App.fresh();
		App.signedIn("تهران");
		startApp();
		// The static inputs are set before the screen starts. The refusals follow the form's
		// order: text, then packaging, then overall, since quality is set first here.
		actaddshopcomment._rest = code._getrest(null, 2);
		actaddshopcomment._orderid = "100001";
		actaddshopcomment c = App.start(actaddshopcomment.class);
		App.type(actaddshopcomment.class, "txtcomment", "خوب");
		send(c);
		assertEquals("نظر شما در مورد این مجموعه", App.toast());
		App.type(actaddshopcomment.class, "txtcomment", "خیلی خوب بود");
		star("pnlkeifiat", 3);
		send(c);
		assertEquals("امتیاز به بسته\u200cبندی", App.toast());
		star("pnlbastebandi", 3);
		send(c);
		assertEquals("امتیاز کلی مجموعه", App.toast());
		// a shop the server does not know
		actaddshopcomment._rest = code._getrest(null, 99);
		star("pnlallemtiaz", 2);
		send(c);
		assertEquals("عدم ثبت نظر در این لحظه", App.toast());
		assertEquals(View.GONE, App.view(actaddshopcomment.class, "pnlloading").getVisibility());
	}
}
