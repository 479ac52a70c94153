// Stand-in for the B4A runtime's BA class (anywheresoftware.b4a.BA), written from the calls the
// generated code makes: subs are found and raised by lower-case name, WaitFor/Sleep resume a
// ResumableSub, and the conversions the generated expressions use.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public static String packageName;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public final Object eventsTarget;
	public final String className;
	public HashMap<String, Method> htSubs;
	public Service service;
	private boolean activityPaused = true;
	private Exception lastException;
	private final HashMap<String, ArrayList<ResumableSub>> waitFor = new HashMap<String, ArrayList<ResumableSub>>();
	private final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<Integer, IOnActivityResult>();
	private int nextRequestCode = 1;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	/** A module's process BA (vg null, shared null) or an activity's BA (with its layout and process BA). */
	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		if (applicationContext == null) {
			applicationContext = context.getApplicationContext();
			packageName = applicationContext.getPackageName();
		}
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.eventsTarget = null;
		this.className = className;
		if (processBA != null)
			this.htSubs = processBA.htSubs;
	}

	/** The BA of a class instance, created by that instance from the BA of the module that owns it. */
	public BA(BA ownerBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = ownerBA.context;
		this.activity = ownerBA.activity;
		this.vg = ownerBA.vg;
		this.processBA = ownerBA.processBA == null ? ownerBA : ownerBA.processBA;
		this.sharedProcessBA = ownerBA.sharedProcessBA;
		this.eventsTarget = eventsTarget;
		this.className = className;
		this.htSubs = htSubs;
		this.activityPaused = false;
	}

	/** The BA that holds the subs and the waiting subs: an activity's BA hands on to its process BA. */
	private BA owner() {
		return eventsTarget == null && processBA != null ? processBA : this;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		BA o = owner();
		return o.htSubs != null && o.htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Calls the sub at once on the calling thread, unlike B4A, which posts the event to the main
	 * message queue so that it runs later.
	 */
	public Object raiseEventFromUI(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
			}
		});
		return null;
	}

	/**
	 * Resumes the subs that wait for this event (WaitFor), or else calls the sub of that name.
	 * A paused activity gets no event unless allowDuringPause.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		BA o = owner();
		String name = event.toLowerCase(cul);
		ArrayList<ResumableSub> waiting = o.waitFor.remove(name);
		if (waiting != null) {
			for (ResumableSub rs : waiting)
				rs.resumeWith(params == null ? new Object[0] : params);
			return null;
		}
		if (o.activityPaused && !allowDuringPause && o.eventsTarget == null)
			return null;
		Method m = o.htSubs == null ? null : o.htSubs.get(name);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		Object prevSender = senderHolder.get();
		senderHolder.set(sender);
		try {
			Object[] args = params;
			int n = m.getParameterTypes().length;
			if (args == null || args.length != n) {
				Object[] a = new Object[n];
				for (int i = 0; i < n && args != null && i < args.length; i++)
					a[i] = args[i];
				args = a;
			}
			for (int i = 0; i < args.length; i++)
				args[i] = adapt(args[i], m.getParameterTypes()[i]);
			return m.invoke(o.eventsTarget, args);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(prevSender);
		}
	}

	/** Wraps a raw object in the wrapper type a sub declares, and unboxes numbers as B4A does. */
	static Object adapt(Object value, Class<?> type) {
		if (value == null) {
			if (type == boolean.class) return false;
			if (type.isPrimitive()) return adapt(0, type);
			return null;
		}
		if (type.isInstance(value))
			return value;
		if (ObjectWrapper.class.isAssignableFrom(type)) {
			try {
				Object w = type.getDeclaredConstructor().newInstance();
				Object inner = value instanceof ObjectWrapper ? ((ObjectWrapper<?>) value).getObject() : value;
				((AbsObjectWrapper<Object>) w).setObject(inner);
				return w;
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		if (value instanceof ObjectWrapper && !(type.isPrimitive()))
			return ((ObjectWrapper<?>) value).getObject();
		if (type == String.class)
			return ObjectToString(value);
		if (type == int.class || type == Integer.class) return (int) ObjectToNumber(value);
		if (type == long.class || type == Long.class) return (long) ObjectToNumber(value);
		if (type == double.class || type == Double.class) return ObjectToNumber(value);
		if (type == float.class || type == Float.class) return (float) ObjectToNumber(value);
		if (type == short.class || type == Short.class) return (short) ObjectToNumber(value);
		if (type == byte.class || type == Byte.class) return (byte) ObjectToNumber(value);
		if (type == boolean.class || type == Boolean.class) return ObjectToBoolean(value);
		return value;
	}

	/** Registers a resumable sub to be resumed when the event is next raised on this BA. */
	public void waitFor(String event, ResumableSub rs) {
		BA o = owner();
		String name = event.toLowerCase(cul);
		ArrayList<ResumableSub> l = o.waitFor.get(name);
		if (l == null) {
			l = new ArrayList<ResumableSub>();
			o.waitFor.put(name, l);
		}
		l.add(rs);
	}

	/**
	 * Always returns false and runs nothing, unlike B4A, which calls a sub named after the hook
	 * when the module has one.
	 */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean value) {
		owner().activityPaused = value;
	}

	public boolean isActivityPaused() {
		return owner().activityPaused;
	}

	public void setLastException(Exception e) {
		owner().lastException = e;
	}

	public Exception getLastException() {
		return owner().lastException;
	}

	public BA getActivityBA() {
		WeakReference<BA> w = sharedProcessBA.activityBA;
		return w == null ? null : w.get();
	}

	/** Starts the intent for a result and routes the result to the listener. */
	public void startActivityForResult(IOnActivityResult listener, Intent intent) {
		BA o = owner();
		BA a = getActivityBA();
		Activity act = a != null ? a.activity : activity;
		int code = o.nextRequestCode++;
		o.resultListeners.put(code, listener);
		act.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult l = owner().resultListeners.remove(requestCode);
		if (l != null)
			l.ResultArrived(resultCode, data);
	}

	/**
	 * Always false in this stub, unlike B4A, which answers true when the code runs in its
	 * debugger's shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static void Log(String text) {
		Log.i("B4A", text);
	}

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof Float)
			return String.valueOf(o); // as B4A does: 4.2f reads "4.2", not its double's digits
		if (o instanceof Double)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Boolean)
			throw new RuntimeException("Cannot cast type: {Type=Boolean} to: {Type=Number}");
		return Double.parseDouble(String.valueOf(o));
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o).toLowerCase(cul));
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Number)
			return (char) ((Number) o).intValue();
		return String.valueOf(o).charAt(0);
	}

	public static String NumberToString(double d) {
		String s = Double.toString(d);
		if (s.endsWith(".0"))
			s = s.substring(0, s.length() - 2);
		if (s.contains("E")) {
			s = new java.math.BigDecimal(d).stripTrailingZeros().toPlainString();
		}
		return s;
	}

	public static String NumberToString(float f) {
		return NumberToString((double) f);
	}

	public static String NumberToString(int i) {
		return String.valueOf(i);
	}

	public static String NumberToString(long l) {
		return String.valueOf(l);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		if (test instanceof Number) {
			double t = ((Number) test).doubleValue();
			for (int i = 0; i < values.length; i++)
				if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == t)
					return i;
			return -1;
		}
		for (int i = 0; i < values.length; i++)
			if (test != null && test.equals(values[i]))
				return i;
		return -1;
	}

	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		boolean first = true;
		for (java.lang.reflect.Field f : o.getClass().getDeclaredFields()) {
			if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
				continue;
			f.setAccessible(true);
			try {
				sb.append(first ? "" : ", ").append(f.getName()).append("=").append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			first = false;
		}
		return sb.append("]").toString();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	/** A sub suspended by Sleep or WaitFor; the generated subclass keeps its place in state. */
	public abstract static class ResumableSub {
		public int state;
		public BA waitForBA;

		public abstract void resume(BA ba, Object[] result) throws Exception;

		void resumeWith(final Object[] result) {
			handler.post(new Runnable() {
				public void run() {
					try {
						resume(waitForBA, result);
					} catch (Exception e) {
						throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
					}
				}
			});
		}
	}

	/** An object that can be the target of a sub call in place of a module's sub table. */
	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** A List that a B4A For Each iterates. */
	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
	public @interface ShortName {
		String value();
	}
}
