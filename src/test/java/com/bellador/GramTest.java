/*
 * Tests posts under Robolectric with native graphics, so photos are really decoded, turned and
 * cropped. start() boots a fresh process as user 1. newPost() goes from a delivered order's post
 * button through the source chooser to addgram, and shoot() or a gallery result hands it a JPEG
 * whose EXIF asks for a turn. After the upload the tests read the server's JSON and sample pixel
 * colours of the image it serves to prove the orientation and the square crop. Static fields
 * shared with the app are set directly here and restored or reset by App.fresh(): net._url,
 * code._guest, code._userid, addgram._gallery and addgram._strfn.
 */
package com.bellador;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylavio.rv.Amir_RVAdapter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Posts: my posts (actmygram), a new post for an order (addgram), the feed in mm (adgram2). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures drawn, turned and cut for real
public class GramTest {
	/**
	 * The note holds an ampersand, which would split an unencoded form field. The tests compare
	 * the stored content with it character for character.
	 */
	static final String NOTE = "پیتزا & سالاد داغ و خیلی خوشمزه بود";

	// ---- the program's start and the way to the screens ----

	/** The program's start as the seed's user 1: mm. */
	static mm start() throws Exception {
		App.fresh();
		// a new process: androidx FileProvider forgets the folders of the last one (each test has its own)
		java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((java.util.Map<?, ?>) cache.get(null)).clear();
		App.signedIn("تهران");
		App.start(main.class);
		App.services(); // the starter, which main started: its file provider
		return (mm) next();
	}

	/** The screen the app started last, once it has started one. */
	static Activity next() throws Exception {
		// Polls up to 20 times with 500 ms settles between, about 10 seconds in all. It returns
		// null if nothing started, and callers cast the result straight away.
		Activity a = null;
		for (int i = 0; i < 20 && a == null; i++) {
			a = App.next();
			if (a == null)
				App.settle(500);
		}
		return a;
	}

	/** From mm: my orders, the post button of a just delivered order, then the camera or the gallery. */
	static addgram newPost(String source) throws Exception {
		// A new order at shop 2, marked delivered (state 5) just now, so its card shows the post
		// button, panel 10.
		MyOrdersTest.setState(MyOrdersTest.order(2, 4, "پیتزا مخصوص", 1, 180000, 0, false), 5);
		App.click(mm.class, "btnmyorders");
		next();
		ViewGroup card = MyOrdersTest.row(0);
		assertTrue("the post button shows", MyOrdersTest.shown(card, 10));
		MyOrdersTest.tapAction(card, 10);
		View pick = withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), source);
		((View) pick.getParent()).performClick();
		App.settle();
		return (addgram) next();
	}

	/** A 400x300 JPEG, left half red and right half blue, whose EXIF says "turn 90° clockwise" (6). */
	static byte[] photo() throws Exception {
		Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.BLUE);
		Paint p = new Paint();
		p.setColor(Color.RED);
		// The left half, 0 to 200, is red and the right half blue. Turning the picture 90°
		// clockwise puts the left side on top, so the upright picture has red above blue.
		c.drawRect(0, 0, 200, 300, p);
		File f = File.createTempFile("photo", ".jpg");
		try (OutputStream o = new java.io.FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 95, o);
		}
		ExifInterface e = new ExifInterface(f.getPath());
		// The value 6 asks for a 90° clockwise turn; it is written into the saved file and the
		// bytes are read back afterwards.
		e.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
		e.saveAttributes();
		return Files.readAllBytes(f.toPath());
	}

	/** The picker (camera or gallery) the screen asked for a result. */
	static ShadowActivity.IntentForResult picker(addgram g) {
		ShadowActivity.IntentForResult r = shadowOf(g).getNextStartedActivityForResult();
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the same start, off the list of screens
		return r;
	}

	/** The camera: writes the photo to the Uri the app gave it and returns OK. */
	static void shoot(addgram g) throws Exception {
		ShadowActivity.IntentForResult r = picker(g);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
		// The app hands the camera a content Uri from its file provider. The test writes the photo
		// there itself and returns OK with an empty Intent, since the result is the file.
		Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("content", out.getScheme());
		try (OutputStream o = g.getContentResolver().openOutputStream(out)) {
			o.write(photo());
		}
		shadowOf(g).receiveResult(r.intent, Activity.RESULT_OK, new Intent());
		App.settle();
	}

	static void send(String note) throws Exception {
		App.type(addgram.class, "txtpm", note);
		App.click(addgram.class, "btnsend");
		// The wait gives the upload time to reach the server and its answer time to reach the
		// screen.
		App.settle(3000);
	}

	static boolean shown(String name) throws Exception {
		return App.view(addgram.class, name).isShown();
	}

	// ---- the server's side, read as the app reads it ----

	static JSONArray myPosts() throws Exception {
		return new JSONObject(App.post("Gram/getAllMyGram", "userID=1")).getJSONArray("data");
	}

	static Bitmap served(String image) throws Exception {
		try (InputStream in = new URL(App.server.url() + "images/Gram/" + image).openStream()) {
			return BitmapFactory.decodeStream(in);
		}
	}

	static boolean red(int c) {
		// The thresholds are wide because JPEG compression blurs the colours, most of all near the
		// red and blue border.
		return Color.red(c) > 180 && Color.blue(c) < 90;
	}

	static boolean blue(int c) {
		return Color.blue(c) > 180 && Color.red(c) < 90;
	}

	// ---- lists ----

	static ViewGroup row(Class<?> module, String list, int position) throws Exception {
		RecyclerView rv = (RecyclerView) App.view(module, list);
		rv.scrollToPosition(position);
		App.settle(100);
		// The holder's panel object is the row's root view, found after scrolling so the holder
		// exists.
		return (ViewGroup) ((Amir_RVAdapter.Holder) rv.findViewHolderForAdapterPosition(position)).panel.getObject();
	}

	/** The card's content panel (pnlGramItem): [0] image card, [1] post, [2] shop, [3] answer. */
	static ViewGroup item(ViewGroup row) {
		// The row's first child holds a wrapper, and the wrapper's first child is the content
		// panel.
		return (ViewGroup) ((ViewGroup) row.getChildAt(0)).getChildAt(0);
	}

	static TextView postLabel(ViewGroup row, int i) {
		// The tests read index 0 as the poster's greeting, 1 as the like button, 2 as the like
		// count and 4 as the note.
		return (TextView) ((ViewGroup) item(row).getChildAt(1)).getChildAt(i);
	}

	static ImageView image(ViewGroup row) {
		ViewGroup card = (ViewGroup) item(row).getChildAt(0);
		// The picture sits two levels down inside the image card, child 0 of child 0.
		return (ImageView) ((ViewGroup) card.getChildAt(0)).getChildAt(0);
	}

	static View withText(View root, String text) {
		return MyOrdersTest.withText(root, text);
	}

	// ---- the jobs ----

	@Test
	public void myPostsListsTheUsersPostsWithShopFoodsAndAnswer() throws Exception {
		start();
		App.click(mm.class, "btnmygram");
		actmygram a = (actmygram) next();
		App.settle(2000);
		assertFalse(App.view(actmygram.class, "pnlloading").isShown());
		assertFalse(App.view(actmygram.class, "pnlnoorder").isShown());
		String t = App.texts(a);
		for (String s : new String[] { "شما :", "1 لایک", "بهترین کباب شهر", "رستوران نارنج", "چلوکباب کوبیده", "جوجه کباب", "ممنون از شما" })
			assertTrue(s + " in " + t, t.contains(s));
		ViewGroup r = row(actmygram.class, "rvitems", 0);
		assertFalse(postLabel(r, 1).isEnabled()); // my own post cannot be liked here
		assertNotNull(image(r).getDrawable()); // the picture from the server
		withText(a.getWindow().getDecorView(), "بازگشت").performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void aPhotoFromTheCameraIsTurnedUprightCroppedUploadedAndListed() throws Exception {
		start();
		addgram g = newPost("دوربین");
		shoot(g);
		assertTrue(shown("pnltools"));
		// the photo was turned upright (EXIF 6): 300x400 → 810x1080, red on top
		File f = new File(starter._provider._sharedfolder, addgram._strfn);
		Bitmap upright = BitmapFactory.decodeFile(f.getPath());
		assertEquals(810, upright.getWidth());
		assertEquals(1080, upright.getHeight());
		assertTrue(red(upright.getPixel(405, 100)) && blue(upright.getPixel(405, 980)));
		App.click(addgram.class, "btnclock"); // a quarter turn clockwise: red to the right
		App.click(addgram.class, "btncrop");
		assertFalse(shown("pnlcrop"));
		send(NOTE);
		assertTrue(shown("pnlresult"));
		JSONObject p = myPosts().getJSONObject(0);
		assertEquals(NOTE, p.getString("content"));
		assertEquals("فست فود شب‌تاب", p.getString("shop"));
		assertEquals("پیتزا مخصوص", p.getString("foods"));
		// The stored image name is the app's local file name plus ".jpg".
		assertEquals(addgram._strfn + ".jpg", p.getString("image"));
		Bitmap up = served(p.getString("image"));
		assertEquals(up.getWidth(), up.getHeight()); // the square crop
		// After the clockwise turn and the square crop, the left edge at (40,405) is blue and the
		// right edge at (770,405) is red.
		assertTrue(blue(up.getPixel(40, 405)) && red(up.getPixel(770, 405)));
		// the order now has its post
		assertEquals("1", new JSONObject(App.post("Order/GetAllMyOrders", "userID=1")).getJSONArray("MyOrders").getJSONObject(0)
				.getString("gram"));
		withText(g.getWindow().getDecorView(), "پست شما ثبت شد؛ بازگشت").performClick();
		assertTrue(g.isFinishing());
		// Leaving the result screen deletes the local working file.
		assertFalse(f.exists());
		// listed in my posts, first, with its picture
		App.click(mm.class, "btnmygram");
		next();
		App.settle(2000);
		ViewGroup r = row(actmygram.class, "rvitems", 0);
		assertEquals(NOTE, postLabel(r, 4).getText().toString());
		// The list shows the served picture, which is 810 pixels wide after the crop.
		assertEquals(810, ((BitmapDrawable) image(r).getDrawable()).getBitmap().getWidth());
		// and in everyone's feed in mm, at the next start
		App.start(main.class);
		next();
		App.settle(2000);
		r = row(mm.class, "rvgram", 0);
		assertEquals(NOTE, postLabel(r, 4).getText().toString());
		assertEquals("سارا محمدی عزیز", postLabel(r, 0).getText().toString());
		assertEquals(810, ((BitmapDrawable) image(r).getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void aGalleryPictureIsTurnedUprightTurnedBackCroppedAndUploaded() throws Exception {
		start();
		addgram g = newPost("گالری");
		ShadowActivity.IntentForResult r = picker(g);
		// The gallery source goes through a chooser Intent rather than a direct pick.
		assertEquals(Intent.ACTION_CHOOSER, r.intent.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		byte[] jpeg = photo();
		// Any read of the picked Uri through the content resolver now yields the test photo's
		// bytes, EXIF included.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(picked,
				() -> new ByteArrayInputStream(jpeg));
		shadowOf(g).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(picked));
		App.settle();
		assertTrue(shown("pnltools"));
		App.click(addgram.class, "btnpodclock"); // a quarter turn anticlockwise: red (on top once upright) to the left
		App.click(addgram.class, "btncrop");
		send(NOTE);
		assertTrue(shown("pnlresult"));
		Bitmap up = served(myPosts().getJSONObject(0).getString("image"));
		assertEquals(up.getWidth(), up.getHeight());
		// Upright puts red on top, and the anticlockwise turn moves it to the left. So the left
		// sample is red and the right one blue, the reverse of the camera test.
		assertTrue(red(up.getPixel(40, 405)) && blue(up.getPixel(770, 405)));
	}

	@Test
	public void theFeedInMmShowsEveryonesPostsWithTheirLikeAndShop() throws Exception {
		App.fresh();
		App.post("Gram/setFav", "ID=1&gramID=1"); // user 1 takes back the seed like: the post can be liked again
		App.signedIn("تهران");
		App.start(main.class);
		next();
		App.settle(2000);
		ViewGroup r = row(mm.class, "rvgram", 0);
		TextView fav = postLabel(r, 1);
		assertEquals("بهترین کباب شهر", postLabel(r, 4).getText().toString());
		assertEquals("پست تازه", postLabel(r, 2).getText().toString());
		// Before the like, the like button shows one icon glyph and is enabled. After it, the
		// glyph changes and the button turns disabled.
		assertEquals(String.valueOf((char) 0xe87e), fav.getText().toString());
		assertTrue(fav.isEnabled());
		fav.performClick();
		App.settle();
		r = row(mm.class, "rvgram", 0);
		// The count label now shows one like, and the server agrees: isFav "1" and fav 1 for user
		// 1.
		assertEquals("1 لایک", postLabel(r, 2).getText().toString());
		assertEquals(String.valueOf((char) 0xe87d), postLabel(r, 1).getText().toString());
		assertFalse(postLabel(r, 1).isEnabled());
		JSONObject p = new JSONObject(App.post("Gram/getAllGram", "ID=1")).getJSONArray("data").getJSONObject(0);
		assertEquals("1", p.getString("isFav"));
		assertEquals(1, p.getInt("fav"));
		// the post's shop opens its menu
		item(r).getChildAt(2).performClick();
		App.settle();
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(actviewmenu.class.getName(), i.getComponent().getClassName());
		assertEquals(1, actviewmenu._rest.ID);
		// food tags that fill a row go on in the next, each row under the one before
		((model._gram) mm.mostCurrent._adgram._lstitems.Get(0)).Foods = "چلوکباب کوبیده#جوجه کباب#کباب برگ#دوغ محلی#سالاد شیرازی#زیتون پرورده";
		mm.mostCurrent._adgram._rebind();
		ViewGroup foods = (ViewGroup) ((ViewGroup) item(row(mm.class, "rvgram", 0)).getChildAt(2)).getChildAt(1);
		// Six tags, split on '#'. Each tag's top is at or below the one before it, and the last
		// one's top is above zero, so the tags have wrapped to a lower row.
		assertEquals(6, foods.getChildCount());
		for (int k = 1; k < 6; k++)
			assertTrue("tag " + k, foods.getChildAt(k).getTop() >= foods.getChildAt(k - 1).getTop());
		assertTrue(foods.getChildAt(5).getTop() > 0);
	}

	// ---- the rules ----

	@Test
	public void aGuestsDoubleTapOnAPostLeadsToLogin() throws Exception {
		start();
		// As a guest the feed is loaded again; the like button is disabled for guests.
		code._guest = true; // as a guest: the feed again
		mm._getallgram();
		App.settle(2000);
		ViewGroup r = row(mm.class, "rvgram", 0);
		assertFalse(postLabel(r, 1).isEnabled());
		View picture = item(r).getChildAt(0);
		picture.performClick();
		picture.performClick();
		App.settle();
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(actlogin.class.getName(), i.getComponent().getClassName());
		// The guest's double tap liked nothing: the server's count for the post is still 1.
		assertEquals("1", new JSONObject(App.post("Gram/getAllGram", "ID=1")).getJSONArray("data").getJSONObject(0).getString("fav"));
	}

	@Test
	public void aNoteOfTenLettersOrFewerIsNotSent() throws Exception {
		start();
		newPost("دوربین");
		shoot(addgram.mostCurrent);
		App.click(addgram.class, "btncrop");
		// Ten digits, ten characters: the send is refused without a load, focus goes back to the
		// text field and the server keeps only the seed post.
		send("۱۲۳۴۵۶۷۸۹۰");
		assertFalse(shown("pnlloading"));
		assertFalse(shown("pnlresult"));
		assertTrue(App.view(addgram.class, "txtpm").isFocused());
		assertEquals(1, myPosts().length());
		send("۱۲۳۴۵۶۷۸۹۰۱"); // eleven letters go
		assertTrue(shown("pnlresult"));
		assertEquals(2, myPosts().length());
	}

	@Test
	public void aFailedUploadIsTriedOnceMoreThenReported_aRefusedOneClosesTheScreen() throws Exception {
		start();
		addgram g = newPost("دوربین");
		shoot(g);
		App.click(addgram.class, "btncrop");
		// a server that answers every request with an error (500), counting them
		AtomicInteger tries = new AtomicInteger();
		// A loopback socket on a free port with a backlog of 5, so this server is only reached
		// through net._url.
		ServerSocket dead = new ServerSocket(0, 5, java.net.InetAddress.getLoopbackAddress());
		Thread t = new Thread(() -> {
			try {
				while (true)
					try (Socket s = dead.accept()) {
						tries.incrementAndGet();
						// The timeout ends the drain below if the client keeps the connection open
						// after the answer.
						s.setSoTimeout(500);
						InputStream in = s.getInputStream();
						String head = "";
						// Reads the request head one byte at a time up to the blank line, then
						// answers 500 without reading the body.
						while (!head.endsWith("\r\n\r\n"))
							head += (char) in.read();
						s.getOutputStream().write("HTTP/1.1 500 Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
						// Output is shut and the rest of the request drained, so the socket is not
						// closed with unread data. That could reset the connection before the
						// client reads the 500.
						s.shutdownOutput();
						try {
							while (in.read() >= 0) {
							}
						} catch (Exception e) {
						}
					}
			} catch (Exception e) {
			}
		});
		// As a daemon the endless accept loop cannot keep the JVM alive; dead.close() later makes
		// accept throw, which ends the loop.
		t.setDaemon(true);
		t.start();
		// The real base URL is saved so the second half of the test can point back at the test
		// server.
		String url = net._url;
		net._url = "http://127.0.0.1:" + dead.getLocalPort() + "/";
		App.type(addgram.class, "txtpm", NOTE);
		App.view(addgram.class, "btnsend").performClick();
		// Up to 300 settles of 20 ms, about 6 seconds. addgram._send turning non-empty is the sign
		// that the first attempt has failed.
		for (int k = 0; k < 300 && addgram._send.equals(""); k++) // until the first failure is in
			App.settle(20);
		assertEquals(1, tries.get());
		assertTrue(shown("pnlloading")); // the second try waits under the loading panel
		App.settle(3000);
		// Exactly two requests: the first failure and one more try, then the connection-error
		// toast. No third attempt is made.
		assertEquals(2, tries.get());
		assertEquals("متاسفانه خطای ارتباط با سرور رخ داد", App.toast());
		assertFalse(shown("pnlloading"));
		assertFalse(shown("pnlresult"));
		dead.close();
		// the server answers but refuses (an unknown user): the screen closes
		net._url = url;
		// User 99 is unknown to the server. The refusal shows an error code and closes the screen,
		// and user 1 still has only the seed post.
		code._userid = "99";
		App.click(addgram.class, "btnsend");
		App.settle(3000);
		assertEquals("لطفاً با پشتیبان تماس بگیرید کد خطا 1111", App.toast());
		assertTrue(g.isFinishing());
		assertEquals(1, myPosts().length());
	}

	@Test
	public void noPictureClosesTheScreen() throws Exception {
		start();
		addgram g = newPost("دوربین");
		ShadowActivity.IntentForResult r = picker(g);
		// A cancelled camera closes the screen without a toast.
		shadowOf(g).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
		App.settle();
		assertTrue(g.isFinishing());
		// Set before the start, so the new addgram opens the gallery picker. A cancelled gallery
		// pick shows a toast, then closes.
		addgram._gallery = true;
		g = App.start(addgram.class);
		r = picker(g);
		shadowOf(g).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
		App.settle();
		assertEquals("شما عکسی انتخاب نکردید", App.toast());
		assertTrue(g.isFinishing());
	}
}
