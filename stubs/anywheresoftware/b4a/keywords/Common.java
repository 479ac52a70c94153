// Stand-in for the B4A runtime's Common keywords (anywheresoftware.b4a.keywords.Common), written from its callers in this tree.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Random;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * The language's built-in keywords. The fields typed as helper classes (File, DateTime, Colors, ...)
 * stay null: the generated code calls their static members through them.
 */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/** Pixels per dip of the display. */
	public static float Density = currentDensity();

	public static anywheresoftware.b4a.objects.streams.File File = null;
	public static DateTime DateTime = null;
	public static Regex Regex = null;
	public static Bit Bit = null;
	public static Colors Colors = null;
	public static Gravity Gravity = null;
	public static KeyCodes KeyCodes = null;
	public static TypefaceWrapper Typeface = null;
	public static B4AApplication Application = null;

	private static final Random random = new Random();
	/** How often, and how many times, a delayed call looks again for a module that is starting. */
	private static final int POLL_MS = 20, POLL_TRIES = 500;

	static float currentDensity() {
		Resources r = BA.applicationContext != null ? BA.applicationContext.getResources() : Resources.getSystem();
		return r.getDisplayMetrics().density;
	}

	// ---------------------------------------------------------------- sizes

	/** A length in dip to pixels. */
	public static int DipToCurrent(int length) {
		return (int) (currentDensity() * length);
	}

	/** A percentage of the activity's width, in pixels. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (activitySize(ba, true) * percent / 100);
	}

	/** A percentage of the activity's height, in pixels. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (activitySize(ba, false) * percent / 100);
	}

	private static int activitySize(BA ba, boolean width) {
		View v = ba.vg;
		if (v == null) {
			BA a = ba.getActivityBA();
			if (a != null)
				v = a.vg;
		}
		if (v != null) {
			int s = width ? v.getWidth() : v.getHeight();
			if (s > 0)
				return s;
			if (v.getLayoutParams() != null) {
				s = width ? v.getLayoutParams().width : v.getLayoutParams().height;
				if (s > 0)
					return s;
			}
		}
		DisplayMetrics dm = (v != null ? v.getResources() : ba.context.getResources()).getDisplayMetrics();
		return width ? dm.widthPixels : dm.heightPixels;
	}

	// ---------------------------------------------------------------- numbers and strings

	/** Formats with grouping, at least minInt integer digits and at most maxFrac fraction digits (half-even). */
	public static String NumberFormat(double number, int minInt, int maxFrac) {
		return NumberFormat2(number, minInt, maxFrac, 0, true);
	}

	public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(Locale.US);
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		f.setMinimumFractionDigits(minFrac);
		f.setGroupingUsed(grouping);
		f.setRoundingMode(RoundingMode.HALF_EVEN);
		return f.format(number);
	}

	/**
	 * The formatter of smart strings ($"...${x}..."): "" gives the value as text, "N.M" a number with at
	 * least N integer digits and at most M fraction digits.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		// Only "" and the "N.M" number form are handled here. A format word such as xml, date,
		// time or datetime reaches Integer.parseInt and throws NumberFormatException, unlike B4A,
		// whose smart strings accept $xml{}, $Date{}, $Time{} and $DateTime{}.
		if (format.length() == 0)
			return BA.ObjectToString(value);
		int dot = format.indexOf('.');
		int minInt = Integer.parseInt(dot < 0 ? format : format.substring(0, dot));
		int maxFrac = dot < 0 ? 0 : Integer.parseInt(format.substring(dot + 1));
		return NumberFormat(BA.ObjectToNumber(value), minInt, maxFrac);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Asc(char c) {
		return c;
	}

	public static double Abs(double n) {
		return Math.abs(n);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Floor(double n) {
		return Math.floor(n);
	}

	public static long Round(double n) {
		return Math.round(n);
	}

	/** A random int from min (included) to max (excluded). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	/** The class name of the object (of the wrapped object for a wrapper). */
	public static String GetType(Object o) {
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper<?>) o).getObject();
		return o.getClass().getName();
	}

	/** A Map filled from key, value, key, value, ... */
	public static Map createMap(Object[] data) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < data.length; i += 2)
			m.Put(data[i], data[i + 1]);
		return m;
	}

	// ---------------------------------------------------------------- logging and messages

	public static void LogImpl(String logId, String message, int color) {
		Log.i("B4A", message);
	}

	/** The exception last caught in a Try block of the module that owns this BA. */
	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	/** An exception as the code sees it: its message, and its text. */
	public static class B4AException extends AbsObjectWrapper<Exception> {
		public String getMessage() {
			return getObject().getMessage();
		}
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	// ---------------------------------------------------------------- bitmaps

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeSample(dir, fileName, maxWidth, maxHeight);
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
		return b;
	}

	// ---------------------------------------------------------------- activities and modules

	/**
	 * Starts an activity given as an Intent (or IntentWrapper), a module Class or a module name. It is
	 * started from the running activity when there is one, else as a new task from the BA's context.
	 */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Context ctx = runningActivity(ba);
		if (ctx == null)
			ctx = ba.context;
		Intent i = toIntent(ba, ctx, activity);
		if (!(ctx instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	private static Intent toIntent(BA ba, Context ctx, Object o) throws ClassNotFoundException {
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper<?>) o).getObject();
		if (o instanceof Intent)
			return (Intent) o;
		if (o instanceof String)
			o = moduleClass(ba, (String) o);
		if (o instanceof Class)
			return new Intent(ctx, (Class<?>) o);
		return new Intent(ctx, o.getClass());
	}

	/** The class of a module named as in the code ("main" is <package>.main). */
	private static Class<?> moduleClass(BA ba, String name) throws ClassNotFoundException {
		String pkg = BA.packageName;
		if (ba.className != null && ba.className.lastIndexOf('.') > 0)
			pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
		return Class.forName(pkg + "." + name.toLowerCase(BA.cul));
	}

	/** The activity of this BA, or of the module that owns it, while it is alive. */
	private static Activity runningActivity(BA ba) {
		Activity a = ba.activity;
		if (a == null || a.isFinishing() || a.isDestroyed()) {
			BA act = ba.getActivityBA();
			a = act == null ? null : act.activity;
		}
		return a == null || a.isFinishing() || a.isDestroyed() ? null : a;
	}

	/** Ends the app: removes its tasks and kills its process. */
	public static void ExitApplication() {
		if (BA.applicationContext != null) {
			ActivityManager am = (ActivityManager) BA.applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
			if (am != null)
				for (ActivityManager.AppTask t : am.getAppTasks())
					t.finishAndRemoveTask();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * The BA whose subs a component has: a class instance's own BA, or the static processBA of a module
	 * given as its Class, its activity/service instance or its name. Null when the module is not running.
	 */
	private static BA targetBA(BA ba, Object component) {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		Class<?> c = componentClass(ba, component);
		try {
			Field f = c.getDeclaredField("processBA");
			f.setAccessible(true);
			return (BA) f.get(null);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static Class<?> componentClass(BA ba, Object component) {
		if (component instanceof Class)
			return (Class<?>) component;
		if (component instanceof String) {
			try {
				return moduleClass(ba, (String) component);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		return component.getClass();
	}

	/** Calls a sub of another module now (or resumes a Wait For on that event). Null when the module is not running. */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callSub(ba, component, sub, new Object[0]);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg1) {
		return callSub(ba, component, sub, new Object[] { arg1 });
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return callSub(ba, component, sub, new Object[] { arg1, arg2 });
	}

	private static Object callSub(BA ba, Object component, String sub, Object[] args) {
		BA target = targetBA(ba, component);
		if (target == null)
			return null;
		return target.raiseEvent2(null, false, sub, false, args);
	}

	/**
	 * Calls a sub of another module once the current event is over. An activity or service that is not
	 * running is started first, and the sub is called once it runs.
	 */
	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callSubDelayed(ba, component, sub, new Object[0]);
	}

	private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object[] args) {
		BA.handler.post(new Runnable() {
			int tries;

			public void run() {
				BA target = targetBA(ba, component);
				if (target == null || target.isActivityPaused()) {
					Class<?> c = componentClass(ba, component);
					if (!Activity.class.isAssignableFrom(c) && !Service.class.isAssignableFrom(c))
						return;
					if (tries == 0)
						startModule(ba, c);
					if (++tries < POLL_TRIES)
						BA.handler.postDelayed(this, POLL_MS);
					return;
				}
				target.raiseEvent2(null, false, sub, false, args);
			}
		});
	}

	/** Starts the activity or service of a module that is not running. */
	private static void startModule(BA ba, Class<?> c) {
		try {
			if (Activity.class.isAssignableFrom(c))
				StartActivity(ba, c);
			else if (Service.class.isAssignableFrom(c))
				ba.context.startService(new Intent(ba.context, c));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** True when the module's activity or service is not running. */
	public static boolean IsPaused(BA ba, Object component) {
		BA target = targetBA(ba, component);
		return target == null || target.isActivityPaused();
	}

	/** True when the component is running and has a sub of that name. */
	public static boolean SubExists(BA ba, Object component, String sub) {
		BA target = targetBA(ba, component);
		return target != null && target.subExists(sub);
	}

	/** The object that raised the event being handled. */
	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	// ---------------------------------------------------------------- resumable subs

	/**
	 * Suspends a resumable sub for ms milliseconds; it resumes on the main looper. A sub of an activity
	 * that is paused by then resumes once the activity runs again (it is looked for a while, then given up).
	 */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		rs.waitForBA = ba;
		BA.handler.postDelayed(new Runnable() {
			int tries;

			public void run() {
				if (ba.eventsTarget == null && ba.isActivityPaused()) {
					if (++tries < POLL_TRIES * 6)
						BA.handler.postDelayed(this, POLL_MS * 5);
					return;
				}
				try {
					rs.resume(ba, null);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
			}
		}, ms);
	}

	/** Suspends a resumable sub until the event is raised on this BA; it then resumes with the event's arguments. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		// senderFilter is ignored in this stub, so any raise of the event on this BA resumes the
		// sub. In B4A, a Wait For with a sender filter resumes only when the event comes from that
		// sender.
		rs.waitForBA = ba;
		ba.waitFor(event, rs);
	}
}
