/*
 * Drives the comments screen and the club screens under Robolectric through the App helper, which
 * resets state, starts screens, finds views by id name and reads toasts and the texts shown.
 * started() must run first in every test: it signs in and passes main on to mm, and it loads
 * code._lstshops, which comments() searches. Helpers then open a screen the way a user would, by a
 * click on mm or on the shop's menu. They also take the next started activity. Many checks compare
 * what a screen shows with the test server's own answer from App.post, so the stored data is
 * proven and not only the view.
 */
package com.bellador;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shop's comments (actcomments) and the club (actbashgah, actdialog, actcopon). */
@RunWith(RobolectricTestRunner.class)
public class ClubTest {
	/** Signed in and through the start: main loads the start data, mm the profile. */
	static void started() throws Exception {
		// State is reset and the user signed in before main starts. App.next must then return mm,
		// or the helpers that click on mm below have nothing to act on.
		App.fresh();
		App.signedIn("تهران");
		App.start(main.class);
		assertTrue(App.next() instanceof mm);
	}

	/** The club, opened from mm. */
	static actbashgah club() throws Exception {
		App.click(mm.class, "btnbashgah");
		Activity a = App.next();
		assertTrue(String.valueOf(a), a instanceof actbashgah);
		return (actbashgah) a;
	}

	/** The shop's menu (as a shop list opens it), then its comments: actviewmenu loads them (Rest/GetComments). */
	static actcomments comments(int shopID) throws Exception {
		// The loop never breaks, so if two shops share an ID the last one wins. If no shop
		// matches, actviewmenu._rest keeps whatever the previous call left in it.
		for (int i = 0; i < code._lstshops.getSize(); i++)
			if (((model._rest) code._lstshops.Get(i)).ID == shopID)
				actviewmenu._rest = (model._rest) code._lstshops.Get(i);
		// A menu is started only when none is live. After a return from the comments screen, the
		// next call reuses the menu still open under it instead of stacking a second one.
		if (actviewmenu.mostCurrent == null || actviewmenu.mostCurrent.isFinishing())
			App.start(actviewmenu.class);
		App.click(actviewmenu.class, "btncomments");
		Activity a = App.next();
		assertTrue(String.valueOf(a), a instanceof actcomments);
		return (actcomments) a;
	}

	/**
	 * Builds the bar's id from the star number, so bar(3) reads "pr3". The value is that star's
	 * share of the comments, in whole percent.
	 */
	static int bar(int star) throws Exception {
		return ((ProgressBar) App.view(actcomments.class, "pr" + star)).getProgress();
	}

	/** The views under v (v included). */
	static List<View> all(View v, List<View> out) {
		// Depth-first and pre-order: a parent comes before its children. Views are appended to the
		// caller's list, which is returned so the call can feed a for loop directly.
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				all(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/** Taps the star with that number in one of the add-comment rating panels. */
	static void rate(String panel, int star) throws Exception {
		// Matches each star by its Tag, the number as text, not by its position in the panel. If
		// no child matches, nothing is clicked and the test goes on without failing. settle() lets
		// the click handler run before the next step.
		ViewGroup g = (ViewGroup) App.view(actcomments.class, panel);
		for (int i = 0; i < g.getChildCount(); i++)
			if (String.valueOf(star).equals(g.getChildAt(i).getTag()))
				g.getChildAt(i).performClick();
		App.settle();
	}

	static int serverComments(int shopID) throws Exception {
		// Reads the "data" array straight from the server, bypassing the screen, so a check can
		// prove that a refused comment was never stored.
		return net._json2list(null, App.post("Rest/GetComments", "shopID=" + shopID), "data").getSize();
	}

	/** Taps the visible view under root that shows that text. */
	static void tap(View root, String text) {
		// Only a shown TextView with exactly this text counts, and the first one in pre-order
		// wins. If none matches, the test fails rather than returning quietly.
		for (View v : all(root, new ArrayList<View>()))
			if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
				v.performClick();
				App.settle();
				return;
			}
		fail("no " + text);
	}

	@Test
	public void commentsShowWithStarShares() throws Exception {
		started();
		actcomments a = comments(1);
		String t = App.texts(a);
		// The header shows the shop's name, its average and its comment count, and the list shows
		// the three seed comments.
		assertTrue(t, t.contains("رستوران نارنج") && t.contains("4.2") && t.contains("10 نظر"));
		assertTrue(t, t.contains("کباب عالی بود") && t.contains("نوش جان") && t.contains("کمی دیر رسید"));
		// seed: one 5-star and one 3-star comment
		assertArrayEquals(new int[] { 0, 0, 50, 0, 50 }, new int[] { bar(1), bar(2), bar(3), bar(4), bar(5) });
		assertEquals(View.VISIBLE, App.view(actcomments.class, "btnaddcomment").getVisibility());
	}

	@Test
	public void newRatedCommentIsSentAndShowsAfterReload() throws Exception {
		started();
		actcomments c = comments(1);
		App.click(actcomments.class, "btnaddcomment");
		assertEquals(View.VISIBLE, App.view(actcomments.class, "pnladdnewcomment").getVisibility());
		App.type(actcomments.class, "txtcomment", "پیتزا داغ رسید");
		// The counter is the typed length over the limit: the typed text is 14 characters, so it
		// reads 14 of 170.
		assertEquals("14/170", ((TextView) App.view(actcomments.class, "lblcommentcount")).getText().toString());
		rate("pnlkeifiat", 5);
		rate("pnlbastebandi", 4);
		rate("pnlallemtiaz", 4);
		App.click(actcomments.class, "btnsendnewcomment");
		assertEquals("نظر شما با موفقیت ارسال شد", App.toast());
		assertEquals(View.GONE, App.view(actcomments.class, "pnladdnewcomment").getVisibility());
		// After a successful send the overall-rating panel's Tag is back at "0", so the next
		// comment starts unrated.
		assertEquals("0", App.view(actcomments.class, "pnlallemtiaz").getTag());
		// back to the menu and in again: 5, 3 and the new 4 give a third each (33.3 truncated)
		tap(c.getWindow().getDecorView(), "بازگشت");
		assertTrue(c.isFinishing());
		// Back finished the comments screen, so this call reloads the comments from the server
		// through the still-open menu.
		actcomments a = comments(1);
		String t = App.texts(a);
		assertTrue(t, t.contains("پیتزا داغ رسید") && t.contains("سارا\u200cی عزیز"));
		assertArrayEquals(new int[] { 0, 0, 33, 33, 33 }, new int[] { bar(1), bar(2), bar(3), bar(4), bar(5) });
	}

	@Test
	public void shortOrUnratedCommentIsRefused() throws Exception {
		started();
		comments(2);
		App.click(actcomments.class, "btnaddcomment");
		App.type(actcomments.class, "txtcomment", "خوب");
		rate("pnlkeifiat", 5);
		rate("pnlbastebandi", 5);
		rate("pnlallemtiaz", 5);
		App.click(actcomments.class, "btnsendnewcomment");
		// A three-character text is refused even with all three ratings set, so the length check
		// comes before the rating checks.
		assertEquals("نظر شما در مورد این مجموعه", App.toast());
		// Leaving the form and opening it again clears the ratings set above. The sends that
		// follow are each refused for the next missing rating: quality, then packaging, then
		// overall.
		App.click(actcomments.class, "btnbacktocomments");
		App.click(actcomments.class, "btnaddcomment");
		App.type(actcomments.class, "txtcomment", "خیلی خوب بود");
		App.click(actcomments.class, "btnsendnewcomment");
		assertEquals("امتیاز به کیفیت سفارش", App.toast());
		rate("pnlkeifiat", 3);
		App.click(actcomments.class, "btnsendnewcomment");
		assertEquals("امتیاز به بسته\u200cبندی", App.toast());
		rate("pnlbastebandi", 3);
		App.click(actcomments.class, "btnsendnewcomment");
		assertEquals("امتیاز کلی مجموعه", App.toast());
		// None of the refused sends reached the server: shop 2 still has only its one seed
		// comment.
		assertEquals(1, serverComments(2));
		assertEquals(View.VISIBLE, App.view(actcomments.class, "pnladdnewcomment").getVisibility());
	}

	/** The visible label under the club's list whose Tag (the card id or its points) and text match. */
	static View card(String text, Object tag) throws Exception {
		// Text and Tag are both compared as strings, so a tag of 1 matches a view tagged "1" or 1.
		// A miss returns null instead of failing, so tests can assert that a card is absent.
		for (View v : all(App.view(actbashgah.class, "pitems"), new ArrayList<View>()))
			if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().equals(text)
					&& String.valueOf(tag).equals(String.valueOf(v.getTag())))
				return v;
		return null;
	}

	@Test
	public void clubShowsScoreCardsAndHistory() throws Exception {
		started();
		actbashgah a = club();
		String t = App.texts(a);
		// The seed user starts with 320 points. The history tab lists a past conversion with its
		// date and points, and the about tab loads the server's club page into the WebView.
		assertEquals("320", ((TextView) App.view(actbashgah.class, "lblmyscore")).getText().toString());
		assertTrue(t, t.contains("کارت برنزی") && t.contains("10 درصد تخفیف") && t.contains("25,000 تومان تخفیف") && t.contains("500 امتیاز"));
		App.click(actbashgah.class, "btnhistory");
		t = App.texts(a);
		assertTrue(t, t.contains("10 درصد") && t.contains("100 امتیاز") && t.contains("20 فروردین 1403 ساعت 18:05"));
		App.click(actbashgah.class, "btnabout");
		assertEquals(App.server.url() + "pages/club", ((android.webkit.WebView) App.view(actbashgah.class, "wvabout")).getUrl());
	}

	@Test
	public void cardTurnedIntoCouponAfterYes() throws Exception {
		started();
		club();
		// The convert label of card 1 opens the actdialog confirmation; its Tag is the card id.
		card("تبدیل به کوپن تخفیف", 1).performClick();
		App.settle();
		Activity d = App.next();
		assertTrue(String.valueOf(d), d instanceof actdialog);
		assertTrue(App.texts(d), App.texts(d).contains("تبدیل امتیاز"));
		tap(d.getWindow().getDecorView(), "بله");
		assertTrue(d.isFinishing());
		App.settle();
		assertTrue(App.sheet(), App.sheet().contains("کوپن‌های من"));
		// The server's score fell from 320 to 220, so the card cost 100 points. It is read from
		// the server, not from the label, which this screen has not yet refreshed.
		assertEquals(220, ((Number) net._json2root(null, App.post("Etebar/getScore", "userID=1")).Get("MyScore")).intValue());
		tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "کوپن‌های من");
		Activity c = App.next();
		assertTrue(c instanceof actcopon);
		String t = App.texts(c);
		// The new coupon's code is unknown in advance, so it is found by pattern in the shown
		// text. m.group() later enters that exact code at checkout.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("CLUB\\d+").matcher(t);
		assertTrue(t, m.find() && t.contains("SARA50") && t.contains("10 درصد تخفیف تا 30,000 تومان"));
		// The no-offer image stays hidden because the list now holds coupons.
		assertEquals(View.GONE, App.view(actcopon.class, "imgnooffer").getVisibility());
		tap(c.getWindow().getDecorView(), "بازگشت");
		assertTrue(c.isFinishing());
		// the coupon is accepted at checkout: 10% of 162,000 (the shop's 10% off 180,000)
		OrderTest.openShop(2);
		OrderTest.tap(OrderTest.food("پیتزا مخصوص"));
		OrderTest.openCart();
		OrderTest.toFinalPage("15000", "0");
		OrderTest.coupon(m.group());
		assertEquals("16,200 تومان", OrderTest.text(actregistertaeid.class, "lblcopon"));
		// back in the club: 220 points left, so the 250-point card is refused now
		club();
		assertEquals("220", ((TextView) App.view(actbashgah.class, "lblmyscore")).getText().toString());
		assertNull(card("تبدیل به کوپن تخفیف", 2));
		// With 220 points the 250-point card shows the refusal label, tagged with its points, in
		// place of the convert label.
		assertNotNull(card("امتیاز کافی ندارید", 250));
	}

	@Test
	public void cardBeyondScoreIsRefused() throws Exception {
		started();
		club();
		// 320 points: the 250-point card can be taken, the 500-point one cannot
		assertNotNull(card("تبدیل به کوپن تخفیف", 2));
		assertNull(card("تبدیل به کوپن تخفیف", 3));
		View no = card("امتیاز کافی ندارید", 500);
		no.performClick();
		App.settle();
		// The toast gives the shortfall: 500 − 320 = 180 points.
		assertEquals("شما 180 امتیاز کم دارید", App.toast());
		// "no" in the dialog closes it and changes nothing
		card("تبدیل به کوپن تخفیف", 2).performClick();
		App.settle();
		Activity d = App.next();
		tap(d.getWindow().getDecorView(), "خیر");
		assertTrue(d.isFinishing());
		// The server still reports 320, so closing the dialog with no spent nothing.
		assertEquals(320, ((Number) net._json2root(null, App.post("Etebar/getScore", "userID=1")).Get("MyScore")).intValue());
	}

	@Test
	public void noCouponsShowsTheNoOfferImage() throws Exception {
		started();
		actcopon c = App.start(actcopon.class);
		// On start the seed coupons load, so the image is hidden. Feeding the response handler an
		// empty data list directly shows the image and drops every coupon text, including the seed
		// coupon's.
		assertEquals(View.GONE, App.view(actcopon.class, "imgnooffer").getVisibility());
		actcopon._getmycopons_response(true, "{\"data\":[]}");
		assertEquals(View.VISIBLE, App.view(actcopon.class, "imgnooffer").getVisibility());
		assertFalse(App.texts(c).contains("BELLADOR"));
	}
}
