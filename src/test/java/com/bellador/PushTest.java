/*
 * Drives push-message handling under Robolectric, starting each test from the signed-in menu
 * screen mm that setUp reaches. push() hands a data map to the firebasemessaging service. The test
 * then inspects three things: what the shadow NotificationManager recorded, which sounds the
 * shadow MediaPlayer was asked to load, and which page a notification's PendingIntent opens.
 * post() first changes data on App.server from outside the app, so the reload that a push triggers
 * has something new to show. The media info provider must be installed before any push plays a
 * sound, which is why setUp installs it first.
 */
package com.bellador;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper;

/** Push messages from the program's start as a signed-in user: notifications, the screens they open, sounds, the token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * Every data source the app's MediaPlayer is given, in order. It is filled by the provider set
	 * in setUp, so a test can check that a sound was requested without any audio playing.
	 */
	private final List<DataSource> played = new ArrayList<>();
	private NotificationManager nm;

	@Before
	public void setUp() throws Exception {
		// Each clip is reported with a duration of 300 ms and no preparation delay. Because this
		// runs before the app starts, even sounds played during start-up are recorded.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			played.add(ds);
			return new ShadowMediaPlayer.MediaInfo(300, 0);
		});
		// The shadow of this manager keeps every notification the app posts; shown() and
		// getNotification(id) read it back.
		nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		App.fresh();
		App.signedIn("تهران");
		App.start(main.class);
		Activity a = null;
		// main moves on to mm only after its start data arrives. So this polls App.next up to 20
		// times, running the looper between tries. If no page appears, a is still null and the
		// assertion below fails.
		for (int i = 0; i < 20 && a == null; i++) { // the first start in a JVM can take longer
			a = App.next();
			if (a == null)
				App.settle();
		}
		assertTrue(a instanceof mm);
	}

	/** Lets the main looper run until the condition holds (the server or an image may be slow). */
	private static void settleUntil(java.util.function.BooleanSupplier done) {
		// After 20 rounds this returns silently even if the condition never held, so the caller's
		// own assertion reports the failure.
		for (int i = 0; i < 20 && !done.getAsBoolean(); i++)
			App.settle();
	}

	/** Firebase hands a message to the app: it starts the push service with the message's intent. */
	private static void push(String... kv) {
		// kv is read as key, value, key, value, so callers pass an even count. The LinkedHashMap
		// keeps the pairs in the order given.
		Map<String, String> data = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			data.put(kv[i], kv[i + 1]);
		// Flags 0 and start id 1 deliver the message as a single start. The settle afterwards runs
		// what the service posted to the main looper: the notification, the sound or a page
		// reload.
		Robolectric.buildService(firebasemessaging.class, FirebaseMessageWrapper.messageIntent(data)).create().startCommand(0, 1);
		App.settle();
	}

	/** A call to the backend stand-in from outside the app (the support or shop side). */
	private static void post(String call, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(App.server.url() + call).openConnection();
		c.setDoOutput(true);
		// With doOutput set, HttpURLConnection sends the form as a POST body, here as UTF-8 bytes
		// so Persian text arrives intact.
		try (OutputStream o = c.getOutputStream()) {
			o.write(form.getBytes(StandardCharsets.UTF_8));
		}
		// Any status but 200 fails the test; reading the whole body lets the call finish before
		// the push that follows.
		assertEquals(200, c.getResponseCode());
		c.getInputStream().readAllBytes();
	}

	private static String enc(String s) throws Exception {
		// Form-encodes a value so spaces and Persian letters survive in the POST body.
		return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
	}

	private boolean playedSound(String name) {
		// The app plays its sounds from the cache directory as name plus ".mp3". The expected data
		// source is built from that same path and compared with what was recorded.
		String path = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".mp3").toString();
		return played.contains(DataSource.toDataSource(path));
	}

	private List<Notification> shown() {
		return shadowOf(nm).getAllNotifications();
	}

	private static Intent target(Notification n) {
		// Reads the Intent wrapped in the PendingIntent as the shadow saved it, so extras and the
		// target component can be checked without sending it.
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	/** Taps the notification: Android starts the page its intent names, which is then built. */
	private static Activity open(Notification n) throws Exception {
		// send() only queues the start; App.next then builds the page the intent names.
		n.contentIntent.send();
		return App.next();
	}

	@Test
	public void privateMessageNotifiesAndOpensChatListingIt() throws Exception {
		String pm = "سفارش شما با تاخیر ده دقیقه‌ای می‌رسد";
		// The answer is stored on the server first, so the chat that the notification opens can
		// load it.
		post("Support/Answer", "ID=1&pm=" + enc(pm));
		push("OS", "Private", "adminPM", pm);
		assertEquals(1, shown().size());
		Notification n = shown().get(0);
		assertEquals("سارا عزیز و دوست‌داشتنی", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(pm, n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(pm, n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		// The "Digche" channel gets low importance while the Alarm setting is unset;
		// alarmSettingMakesNotificationsImportantAndSilent covers the "1" case.
		assertEquals(NotificationManager.IMPORTANCE_LOW, nm.getNotificationChannel("Digche").getImportance());
		assertEquals("1", target(n).getStringExtra("Notification_Tag"));
		assertTrue(playedSound("elan"));

		// A private message opens actchat, which lists the earlier conversation from the server
		// together with the new answer.
		Activity chat = open(n);
		assertTrue(chat instanceof actchat);
		String texts = App.texts(chat);
		assertTrue(texts, texts.contains("سلام، سفارشم دیر رسید") && texts.contains(pm));

		// While the chat is open a new message reloads it in place, without a notification.
		post("Support/Answer", "ID=1&pm=" + enc("پیک هم‌اکنون رسید"));
		push("OS", "Private", "adminPM", "پیک هم‌اکنون رسید");
		// The count stays at one: a Private push that arrives while actchat is showing only
		// reloads the chat.
		assertEquals(1, shown().size());
		assertTrue(App.texts(chat).contains("پیک هم‌اکنون رسید"));
	}

	@Test
	public void privateLinkOpensTheUrl() throws Exception {
		String url = "https://bellador.example/offer?id=7";
		// When adminPM holds a URL, the notification shows a fixed text and carries the URL as its
		// tag.
		push("OS", "Private", "adminPM", url);
		Notification n = shown().get(0);
		assertEquals("برای مشاهده پیام اینجا کلیک کن !!!", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(url, target(n).getStringExtra("Notification_Tag"));
		n.contentIntent.send();
		// The start is taken from the application's queue rather than through App.next. actopenurl
		// is then started with that same intent, so it receives the tag.
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(actopenurl.class.getName(), page.getComponent().getClassName());
		actopenurl a = App.start(actopenurl.class, page);
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(url, browser.getDataString());
		// actopenurl hands the URL to an ACTION_VIEW intent and finishes itself, so it never stays
		// on screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void changeStateRefreshesMmAndNotifies() throws Exception {
		// The seeded user starts with one address.
		assertEquals(1, mm._lstaddress.getSize());
		// The user's data changed on the server (here: an address added elsewhere).
		post("Profile/saveNewAddressUnit", "ID=1&location=35.70,51.40&address=" + enc("خیابان آزادی") + "&title=" + enc("کار")
				+ "&region=" + enc("ونک") + "&city=" + enc("تهران") + "&apartmant=0");
		// A ChangeState push makes mm reload the user data, so the address added through post()
		// appears and the count goes from 1 to 2.
		push("OS", "ChangeState", "adminPM", "سفارش شما ارسال شد");
		assertEquals(2, mm._lstaddress.getSize());
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("سارا عزیز یه پیام مهم داری ! ", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("سفارش شما ارسال شد", n.extras.getString(Notification.EXTRA_TEXT));
		// This notification opens main rather than a specific page.
		assertEquals(main.class.getName(), target(n).getComponent().getClassName());
		assertTrue(playedSound("order"));
	}

	@Test
	public void allWithoutImageNotifiesAndOpensAnnouncements() throws Exception {
		// The app replaces "[X]" with the user's name in both subject and pm before showing them.
		push("OS", "All", "subject", "[X] جان، تخفیف نوروزی", "pm", "[X] عزیز، با کد BELLADOR تخفیف بگیرید");
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("سارا جان، تخفیف نوروزی", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("سارا عزیز، با کد BELLADOR تخفیف بگیرید", n.extras.getString(Notification.EXTRA_TEXT));
		// Without an image the tag is the text "null", not a missing extra.
		assertEquals("null", target(n).getStringExtra("Notification_Tag"));
		assertTrue(playedSound("tahie"));
		Activity a = open(n);
		assertTrue(a instanceof actelanat);
		String texts = App.texts(a);
		// actelanat loads the announcement from the server, so its text is the server's, not the
		// pm sent in the push.
		assertTrue(texts, texts.contains("تخفیف نوروزی") && texts.contains("با کد BELLADOR پانزده درصد تخفیف بگیرید"));
	}

	@Test
	public void allWithImageShowsThePictureAndOpensAnnouncements() throws Exception {
		push("OS", "All", "subject", "تخفیف نوروزی", "pm", "[X]، پانزده درصد تخفیف", "image", "no-such-picture.jpg");
		// Gives the failing picture download time to end; a failed download posts no notification
		// at all.
		App.settle(5000);
		assertNull("a picture that fails to load shows nothing", shadowOf(nm).getNotification(1));
		push("OS", "All", "subject", "تخفیف نوروزی", "pm", "[X]، پانزده درصد تخفیف", "image", "nowruz.jpg");
		// The sound plays as soon as the push arrives, before the picture has been fetched.
		assertTrue(playedSound("ersal"));
		settleUntil(() -> shadowOf(nm).getNotification(1) != null); // the picture comes from the server
		Notification n = shadowOf(nm).getNotification(1);
		assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
		// With a picture, the pm moves to the summary line and the main text becomes a fixed
		// prompt.
		assertEquals("سارا، پانزده درصد تخفیف", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
		assertEquals("برای مشاهده تصویر اینجا کلیک کنید", n.extras.getString(Notification.EXTRA_TEXT));
		// No auto-cancel flag, so tapping leaves this notification in place.
		assertEquals(0, n.flags & Notification.FLAG_AUTO_CANCEL);
		assertTrue(target(n).getStringExtra("Notification_Tag").contains("nowruz.jpg"));
		Activity a = open(n);
		assertTrue(a instanceof actelanat);
		assertTrue(App.texts(a).contains("تخفیف نوروزی"));
	}

	@Test
	public void startSubscribesAndSendsTheTokenOnceThenNewTokens() throws Exception {
		// mm started the push service; services() runs it and settle lets its token call reach the
		// server.
		App.services(); // mm started the push service
		App.settle();
		// The start sends the wrapper's token for user 1 and records "Done" in the FCM setting.
		assertEquals(new FirebaseMessageWrapper().getToken(), App.server.token("1"));
		assertEquals("Done", code._get(null, "FCM"));
		// A message built without its own "from" comes from "/topics/Client".
		assertEquals("/topics/Client", FirebaseMessageWrapper.messageIntent(new LinkedHashMap<>()).getStringExtra("from"));
		// A refreshed token is sent even though FCM already reads "Done".
		FirebaseMessageWrapper.refreshToken("token-from-firebase-42");
		App.settle();
		assertEquals("token-from-firebase-42", App.server.token("1"));

		// A second start (fresh server data) sends no token again.
		App.fresh();
		App.start(main.class);
		assertTrue(App.next() instanceof mm);
		App.services();
		App.settle();
		assertEquals("", App.server.token("1"));
	}

	@Test
	public void tokenNotMarkedSentWhenOffline() throws Exception {
		// The service is created without a message, so only its token handling is exercised.
		Robolectric.buildService(firebasemessaging.class).create();
		App.server.stop();
		FirebaseMessageWrapper.refreshToken("token-offline");
		App.settle();
		// The send fails while the server is down, and FCM is left empty instead of "Done".
		assertEquals("", code._get(null, "FCM"));
	}

	@Test
	public void alarmSettingMakesNotificationsImportantAndSilent() throws Exception {
		code._set(null, "Alarm", "1");
		push("OS", "All", "subject", "تخفیف نوروزی", "pm", "پانزده درصد تخفیف", "image", "nowruz.jpg");
		settleUntil(() -> shadowOf(nm).getNotification(1) != null);
		assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("Digche").getImportance());
		assertEquals("برای مشاهده تصویر اینجا کلیک کنید", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TEXT));
		// With Alarm set to "1", no sound is requested at all, not even the one a picture push
		// would otherwise play.
		assertTrue(played.isEmpty());
	}

	@Test
	public void otherMessageKindsAreIgnored() throws Exception {
		// A kind other than Private, ChangeState or All gets neither a notification nor a sound.
		push("OS", "Survey", "adminPM", "نظرسنجی");
		assertEquals(0, shown().size());
		assertTrue(played.isEmpty());
	}

	@Test
	public void chatWithoutMessagesOrConnection() throws Exception {
		// User 2 has no chat messages, so the empty-chat panel shows.
		code._set(null, "userID", "2");
		Activity chat = App.start(actchat.class);
		assertEquals(View.VISIBLE, App.view(actchat.class, "pnlnochat").getVisibility());
		App.server.stop();
		// A reload called directly while the server is down shows a toast, and the page stays
		// open.
		actchat._refreshui();
		App.settle();
		assertEquals("اتصال به اینترنت برقرار نشد", App.toast());
		assertFalse(chat.isFinishing());
	}
}
