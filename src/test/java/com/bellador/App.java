/*
 * Runs the app's screens under Robolectric from tests, against a backend server started on a free
 * local port. fresh() has to run first in each test: it restarts the server, points the app at it
 * through system properties, and resets the per-process static fields of every activity and
 * service class, so the next start acts like a cold launch. start() and next() build screens, and
 * settle() then pumps the main looper's fake clock while network replies arrive on real threads;
 * idle() waits on the request queue instead of a fixed time. The static current screen links
 * start() to clickText(), and view() reads bound fields through a module's mostCurrent.
 */
package com.bellador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: runs the app under Robolectric against the backend stand-in on this machine, as a
 * new process would: fresh server data, fresh process globals, and each started screen built.
 */
public final class App {
	/**
	 * Kept between tests so fresh() can stop the previous server before it starts a new one; null
	 * until the first fresh().
	 */
	public static backend.Server server;
	/** The screen in front: the last one the app started. */
	public static Activity current;

	private App() {
	}

	/** A new process: the backend stand-in with its seed data, and the modules' static state cleared. */
	public static void fresh() throws Exception {
		if (server != null)
			server.stop();
		// Port 0 lets the system pick a free port, and url() then gives the address the app must
		// use.
		server = backend.Server.start(0);
		System.setProperty("bellador.server", server.url());
		// Maps the app's fixed site prefix onto the local server's url, so requests built on that
		// prefix also reach it.
		System.setProperty("bellador.hosts", "https://food-orders.example/=" + server.url());
		// The framework keeps the context and package name in statics, so they are set before any
		// module class runs.
		BA.applicationContext = RuntimeEnvironment.getApplication();
		BA.packageName = BA.applicationContext.getPackageName();
		// Lists the compiled classes beside main.class, which is every top-level class of the
		// package; this needs the classes on disk as files.
		File[] classes = new File(main.class.getResource("main.class").toURI()).getParentFile().listFiles();
		for (File f : classes) {
			String n = f.getName();
			// Inner classes and R classes are skipped, and substring drops the 6 characters of
			// ".class".
			if (!n.endsWith(".class") || n.contains("$") || n.startsWith("R."))
				continue;
			Class<?> c = Class.forName("com.bellador." + n.substring(0, n.length() - 6));
			// Only Context subclasses, the activities and services, are reset.
			if (!android.content.Context.class.isAssignableFrom(c))
				continue; // code modules keep their one instance
			for (Field fd : c.getDeclaredFields()) {
				// Instance fields belong to built objects, and final fields are left as they are.
				if (!Modifier.isStatic(fd.getModifiers()) || Modifier.isFinal(fd.getModifiers()))
					continue;
				switch (fd.getName()) {
				// Clearing these references makes the module build a new process BA instead of
				// reusing an instance from an earlier test.
				case "processBA": case "mostCurrent": case "previousOne":
					fd.setAccessible(true);
					fd.set(null, null);
					break;
				// isFirst becomes true and the other two false, the values a class has before it
				// is first started.
				case "isFirst": case "afterFirstLayout": case "processGlobalsRun":
					fd.setAccessible(true);
					fd.set(null, fd.getName().equals("isFirst"));
					break;
				default:
				}
			}
		}
		// Cleared so that clickText never searches a screen left over from the previous test.
		current = null;
	}

	/** Signs in as the seed's user 1 as a finished sign-in leaves it (settings kept on the device). */
	public static void signedIn(String city) throws Exception {
		// Written before main starts, so main finds a finished sign-in; an empty city also clears
		// CityID, while any other city name gets ID 1.
		code._set(null, "State", "Done");
		code._set(null, "userID", "1");
		code._set(null, "Username", "09120000001");
		code._set(null, "Alias", "سارا");
		code._set(null, "Family", "محمدی");
		code._set(null, "UserCity", city);
		code._set(null, "CityID", city.equals("") ? "" : "1");
	}

	/** Starts a screen and lets it run until it waits for the user. */
	public static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() runs create, start, resume and visible, so the layout exists before settling.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		current = c.get();
		settle();
		return c.get();
	}

	/** Runs the main looper (advancing its clock) while replies from the server come in. */
	public static void settle() {
		settle(1500);
	}

	/**
	 * Advances the looper clock in 20 ms steps and sleeps 4 ms of real time after each one, so
	 * network threads can post their replies; for example, 1500 gives 75 steps and about 300 ms of
	 * real time.
	 */
	public static void settle(long fakeMillis) {
		for (long t = 0; t < fakeMillis; t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(4);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Builds the screen the app started last (it is on top), as Android would; null when none was started. */
	@SuppressWarnings("unchecked")
	public static Activity next() throws Exception {
		// The first call takes the newest intent, and the loop then drains the older ones, so a
		// later next() never builds a screen this one covers.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the newest
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			; // the ones it covers
		// An intent with no component, such as a link, is not built.
		if (i == null || i.getComponent() == null)
			return null;
		return start((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
	}

	/** The view bound to the module's field _name. */
	public static View view(Class<?> module, String name) throws Exception {
		// Bound fields carry a leading underscore; a static field is read with a null holder, and
		// an instance field from mostCurrent, the live instance.
		Field f = module.getDeclaredField("_" + name);
		f.setAccessible(true);
		Object holder = Modifier.isStatic(f.getModifiers()) ? null : module.getField("mostCurrent").get(null);
		// The field holds a wrapper, and getObject gives the Android view inside it.
		return (View) ((ObjectWrapper<?>) f.get(holder)).getObject();
	}

	/**
	 * Settles after the tap so the handlers the click posted get to run.
	 */
	public static void click(Class<?> module, String name) throws Exception {
		view(module, name).performClick();
		settle();
	}

	/**
	 * setText fires the text-change listeners the way typing would.
	 */
	public static void type(Class<?> module, String name, String text) throws Exception {
		((TextView) view(module, name)).setText(text);
		settle();
	}

	/** The texts a person sees on the screen, in layout order. */
	public static String texts(Activity a) {
		StringBuilder sb = new StringBuilder();
		collect(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	/**
	 * Walks depth first, skips an invisible view together with its whole subtree, and adds one
	 * line for each non-empty TextView, buttons and edit fields included.
	 */
	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	/** The text of the latest toast (code._toast's custom view, or a plain toast's text); "" when none. */
	@SuppressWarnings("deprecation")
	public static String toast() {
		android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
		if (t == null)
			return "";
		// With no custom view this is a plain text toast; a custom view is read through collect,
		// and trim drops the final newline.
		if (t.getView() == null)
			return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		StringBuilder sb = new StringBuilder();
		collect(t.getView(), sb);
		return sb.toString().trim();
	}

	/** The texts of the dialog (bottom sheet) shown last, when it is still showing; "" otherwise. */
	public static String sheet() {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// The latest dialog is still reported after it has been dismissed, so isShowing tells a
		// closed sheet from an open one.
		if (d == null || !d.isShowing())
			return "";
		StringBuilder sb = new StringBuilder();
		collect(d.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	/** Creates and starts the services the app has started so far (e.g. the starter from main), as Android would. */
	@SuppressWarnings("unchecked")
	public static void services() throws Exception {
		Intent i;
		// Each intent is built, created and given one start command; the loop drains the queue, so
		// a service that one of these starts is built too.
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
			Robolectric.buildService((Class<android.app.Service>) Class.forName(i.getComponent().getClassName()), i).create()
					.startCommand(0, 1);
		settle(100);
	}

	/** Taps the visible view showing exactly this text: in the sheet shown last, else on the current screen. */
	public static void clickText(String text) {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// The sheet is searched first because it lies over the screen; the current screen is
		// searched only when the sheet has no match.
		View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
		if (v == null && current != null)
			v = find(current.getWindow().getDecorView(), text);
		if (v == null)
			throw new AssertionError("no visible view shows " + text);
		v.performClick();
		settle();
	}

	/**
	 * Returns the first visible TextView, depth first, whose text equals the given text exactly;
	 * it gives null when nothing matches.
	 */
	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/**
	 * Runs the main looper until no server request is in flight (their replies handled), at most 30 s
	 * of real time: settle() alone can end before a reply comes in on a busy machine.
	 */
	public static void idle() throws Exception {
		// The queue's private set holds the requests not yet finished; network threads change it
		// too, so it is read under its lock.
		Field f = com.android.volley.RequestQueue.class.getDeclaredField("mCurrentRequests");
		f.setAccessible(true);
		java.util.Set<?> inFlight = (java.util.Set<?>) f.get(com.hitex.volley.Hitex_VolleyX.queue());
		long end = System.currentTimeMillis() + 30000;
		boolean busy;
		// Settling before the first check lets requests the app queues during that step be
		// counted.
		do {
			settle(200);
			synchronized (inFlight) {
				busy = !inFlight.isEmpty();
			}
		} while (busy && System.currentTimeMillis() < end);
		// One more settle runs whatever the last reply posted.
		settle(200);
	}

	/** A call to the backend stand-in as another client (the shop's or support's side, or a check). */
	public static String post(String action, String form) throws Exception {
		// Sends the form as a UTF-8 body and returns the reply as text; no content type is set,
		// and an error status makes getInputStream throw.
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + action).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (java.io.OutputStream o = c.getOutputStream()) {
			o.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
	}
}
